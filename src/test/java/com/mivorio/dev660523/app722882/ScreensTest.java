/*
 * Checks behaviour that both screens, the photo index and the photo viewer, share through
 * MivorioActivity: the action bar, the about dialog, analytics events and the hidden ad container.
 * Most tests loop over SCREENS and build each screen through its full lifecycle, so every check
 * runs on both. The analytics test reads FlurryAgent's recorded properties and events list,
 * counting new events from the size it had before the screens were opened.
 */
package com.mivorio.dev660523.app722882;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Both classes must extend MivorioActivity, because open casts them to it.
	 */
	private static final Class<?>[] SCREENS = { Gallery119561.class, Gallery119561_Content.class };

	@SuppressWarnings("unchecked")
	private static ActivityController<MivorioActivity> open(final Class<?> screen) {
		// The unchecked cast is what lets one helper build either screen as its common base type.
		return Robolectric.buildActivity((Class<MivorioActivity>) screen).setup();
	}

	@Test
	public void actionBarShowsTheTitleAndUpFinishesTheScreen() {
		for (Class<?> screen : SCREENS) {
			final MivorioActivity activity = open(screen).get();
			final ActionBar bar = activity.getSupportActionBar();
			assertEquals("Photos", bar.getTitle());
			assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			assertFalse(activity.isFinishing());
			shadowOf(activity).clickMenuItem(android.R.id.home);
			// The screen's name is the failure message, so a failure shows which of the two
			// screens broke.
			assertTrue(screen.getSimpleName(), activity.isFinishing());
		}
	}

	@Test
	public void aboutShowsTheAppsNameAndVersion() {
		for (Class<?> screen : SCREENS) {
			final MivorioActivity activity = open(screen).get();
			shadowOf(activity).clickMenuItem(R.id.about);
			shadowOf(Looper.getMainLooper()).idle();
			final AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(about.isShowing());
			// The dialog is the support AlertDialog, so its title sits in the appcompat alertTitle
			// view rather than the platform's.
			assertEquals("Wallpaper Gallery", ((TextView) about.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
			assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
			assertFalse(activity.isFinishing());
		}
	}

	@Test
	public void theAppsStartLogsItsLaunchAndEachShownScreenAPageView() {
		// The agent is started once for the whole app, by whichever screen opens first.
		open(Gallery119561.class);
		assertEquals("com.mivorio.dev660523.app722882", FlurryAgent.properties.get("package_name"));
		boolean launched = false;
		// launched turns true if any recorded event is app_launch carrying this package, wherever
		// it sits in the list.
		for (Map.Entry<String, Map<String, String>> event : FlurryAgent.events) {
			launched |= event.getKey().equals("app_launch")
							&& "com.mivorio.dev660523.app722882".equals(event.getValue().get("package_name"));
		}
		assertTrue(launched);

		// Events from the first open are skipped by counting from this size.
		final int before = FlurryAgent.events.size();
		open(Gallery119561.class);
		// Each resume logs a page view, so the index screen adds one and the viewer adds two, its
		// first resume and the one after pause, matching the three types below.
		open(Gallery119561_Content.class).pause().resume();
		final String[] types = { "Photo Index", "Photo", "Photo" };
		assertEquals(before + types.length, FlurryAgent.events.size());
		for (int i = 0; i < types.length; i++) {
			final Map.Entry<String, Map<String, String>> event = FlurryAgent.events.get(before + i);
			assertEquals("page_view", event.getKey());
			assertEquals("com.mivorio.dev660523.app722882", event.getValue().get("package_name"));
			assertEquals(types[i], event.getValue().get("activity_type"));
		}
	}

	@Test
	public void adsAreOffAndTheirContainerHidden() {
		for (Class<?> screen : SCREENS) {
			final MivorioActivity activity = open(screen).get();
			assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
			// checkAdConfig returns false, which goes with the ad container being GONE.
			assertFalse(activity.checkAdConfig());
		}
	}
}
