package com.mivorio.dev660523.app722882;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.flurry.android.FlurryAgent;

/**
 * Base of the app's screens: theme, content, action bar, the About menu item and page views.
 */
public abstract class MivorioActivity extends AppCompatActivity {
	/**
	 * The launch listener is registered with the analytics agent once for the whole app.
	 */
	private static boolean launchListenerRegistered = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Set before super.onCreate so the window and its decor are built with this theme.
		setTheme(getThemeStyle());
		super.onCreate(savedInstanceState);
		// A static flag, read and set on the main thread only, so one listener serves the whole
		// process.
		if (!launchListenerRegistered) {
			launchListenerRegistered = true;
			FlurryAgent.registerListener(new AppLaunchListener());
		}
		setContentLayout();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logged on every resume, including returns from other screens; the type is null unless a
		// screen overrides it.
		AnalyticsHelper.logPageView(getActivityType());
	}

	/**
	 * Shows the screen's title, and Up unless this is the home screen.
	 */
	protected void setupActionBar() {
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(getActivityTitle());
			// The home screen is a root, so it gets no Up arrow.
			actionBar.setDisplayHomeAsUpEnabled(!isHomeActivity());
		}
	}

	protected boolean isHomeActivity() {
		return false;
	}

	protected boolean isDetailActivity() {
		return false;
	}

	public abstract String[] getActivityClasses();

	protected abstract String getActivityTitle();

	protected abstract void setContentLayout();

	/**
	 * The screen's type, logged with its page views.
	 */
	protected String getActivityType() {
		return null;
	}

	protected boolean checkAdConfig() {
		return false;
	}

	protected int getThemeStyle() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// The secondary category sorts About after a screen's primary items.
		menu.add(Menu.NONE, R.id.about, Menu.CATEGORY_SECONDARY, R.string.about);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The helper gets the first say; items it doesn't handle fall through to the platform.
		return ActivityHelper.handleMenuItem(this, item)
						|| super.onOptionsItemSelected(item);
	}

	/**
	 * Tells whether ads from a network are on; "none" turns them off.
	 */
	public static class AdsHelper {
		public boolean isEnabled(final Context context, final String adNetwork) {
			// Null also means off; the match is case-sensitive, so "None" counts as on.
			return adNetwork != null && !"none".equals(adNetwork);
		}
	}
}
