/*
 * Maps the running activity to its position in the activity_000_classes string array, and routes
 * the home and about menu items to ContentLauncher, leaving other items unhandled.
 */
package com.mivorio.dev660523.app722882;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityHelper {
	static int indexOfActivity(final Context ctx) {
		String[] classNames = ctx.getResources().getStringArray(R.array.activity_000_classes);
		String currentClassName = ctx.getClass().getName();
		String packageName = ctx.getPackageName();
		for (int pos = 0, len = classNames.length; pos < len; pos++) {
			// Each entry is relative to the app package: with package a.b and entry Foo the name
			// compared is a.b.Foo, and the index of the first match is returned.
			String internalClassName = String.format("%s.%s", packageName, classNames[pos]);
			if (currentClassName.equals(internalClassName)) {
				return pos;
			}
		}
		
		return -1;
	}

	static boolean handleMenuItem(final AppCompatActivity activity, final MenuItem item) {
		switch (item.getItemId()) {
            case android.R.id.home:
    			return ContentLauncher.handleHome(activity);
    		case R.id.about:
                return ContentLauncher.showAbout(activity);
    	}
		// Any other item id yields false, so the caller can apply its own handling.
		return false;
	}
}
