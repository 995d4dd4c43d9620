/*
 * Static helpers for the app's screens: one starts an activity by running a StartActivityRunnable
 * on the calling thread, one handles Up by finishing the current screen, and one shows an About
 * dialog with the app name and the installed version name.
 */
package com.mivorio.dev660523.app722882;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

/**
 * Starts the app's screens and handles the action bar's Up and About.
 */
final class ContentLauncher {
	private ContentLauncher() {
	}

	static void launch(final Activity activity, final Intent intent) {
		new StartActivityRunnable(activity, intent).run();
	}

	static boolean handleHome(final Activity activity) {
		activity.finish();
		return true;
	}

	static boolean showAbout(final Activity activity) {
		String version = "";
		// If the package lookup fails, the version stays empty and the dialog still shows.
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		new AlertDialog.Builder(activity)
						.setTitle(R.string.app_name)
						.setMessage(activity.getString(R.string.about_version, version))
						.setPositiveButton(android.R.string.ok, null)
						.show();
		return true;
	}
}
