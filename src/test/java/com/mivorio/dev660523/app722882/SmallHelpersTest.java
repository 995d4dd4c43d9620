/*
 * Unit checks on the app's small helpers: colour maths, the cached gradient drawable, menu icon
 * tinting, a bit test, the intent runnable, the no-op action handlers and the gating of analytics.
 * Most of these need no screen. The analytics test builds the index screen first, since opening a
 * screen is what starts the agent, and it counts events from the list's size before its own calls.
 */
package com.mivorio.dev660523.app722882;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.flurry.android.FlurryAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallHelpersTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void colorUtilsMeasureDarkenAndJudgeColours() {
		// A pair from the published CIEDE2000 test data (Sharma, Wu and Dalal).
		assertEquals(2.0425, ColorUtils.colorDifference(new double[] { 50, 2.6772, -79.7751 },
						new double[] { 50, 0, -82.7485 }), 1e-4);
		// Two identical colours must give a difference of 0.
		assertEquals(0, ColorUtils.colorDifference(new double[] { 60, 10, 10 }, new double[] { 60, 10, 10 }), 1e-9);

		// Alpha 0x80 must pass through unchanged, while red goes from 200 to 160, a scale of 0.8.
		final int darker = ColorUtils.darken(Color.argb(0x80, 200, 100, 50));
		assertEquals(0x80, Color.alpha(darker));
		assertEquals(160, Color.red(darker));
		assertTrue(ColorUtils.isDark(Color.rgb(20, 20, 60)));
		assertFalse(ColorUtils.isDark(Color.WHITE));
	}

	@Test
	public void gradientBackgroundIsCachedAndDeepensDownwards() {
		final Drawable gradient = GradientBackground.getGradientBackground();
		// A second call returns the same instance, so the drawable is built only once.
		assertSame(gradient, GradientBackground.getGradientBackground());
		final Bitmap bitmap = Bitmap.createBitmap(4, 100, Bitmap.Config.ARGB_8888);
		gradient.setBounds(0, 0, 4, 100);
		gradient.draw(new Canvas(bitmap));
		// The top row is fully transparent, and the bottom row's alpha is above 0xD0 (208), so the
		// shade thickens towards the bottom.
		assertEquals(0, Color.alpha(bitmap.getPixel(2, 0)));
		assertTrue(Color.alpha(bitmap.getPixel(2, 99)) > 0xD0);
	}

	@Test
	public void menuIconTinterTintsTheIconAndSkipsWhatIsMissing() {
		final Bitmap white = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		final RoboMenuItem item = new RoboMenuItem(app);
		item.setIcon(new BitmapDrawable(app.getResources(), white));
		// An all-white icon tinted red must draw pure red.
		MenuIconTinter.tintIcon(item, Color.RED);
		final Bitmap drawn = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		item.getIcon().setBounds(0, 0, 4, 4);
		item.getIcon().draw(new Canvas(drawn));
		assertEquals(Color.RED, drawn.getPixel(1, 1));
		// An item with no icon, and a null item, must both pass without throwing.
		MenuIconTinter.tintIcon(new RoboMenuItem(app), Color.RED);
		MenuIconTinter.tintIcon(null, Color.RED);
	}

	@Test
	public void flagsStartActivityRunnableAndNoopHandlers() {
		// 12 is binary 1100, so the bit worth 8 is set; 7 is 0111, so it is clear.
		assertTrue(Flags.hasBit3Set(12));
		assertFalse(Flags.hasBit3Set(7));

		// get() without setup leaves the activity uncreated, but startActivity is still recorded
		// by its shadow.
		final Activity activity = Robolectric.buildActivity(Activity.class).get();
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		new StartActivityRunnable(activity, intent).run();
		// The very same intent object must be started, not a copy.
		assertSame(intent, shadowOf(activity).getNextStartedActivity());

		final ActionHandler[] handlers = { new NoopBackHandler(), new NoopClickHandler(), new NoopDragHandler(),
			new NoopMenuHandler(), new NoopScrollHandler(), new NoopTouchHandler() };
		for (ActionHandler handler : handlers) {
			// Every no-op handler reports itself unavailable, binds and adds nothing even with
			// null arguments, and has type 0.
			assertFalse(handler.isAvailable() || handler.bindView(activity, null)
							|| handler.addToContainer(activity, null, 0));
			assertEquals(0, handler.getType());
		}
	}

	@Test
	public void analyticsLogOnlyWhileASessionIsOn() {
		// Any screen starts the agent, once for the whole app.
		Robolectric.buildActivity(Gallery119561.class).setup();
		final int before = FlurryAgent.events.size();
		AnalyticsHelper.logBannerAd();
		// A null page type logs a page_view without any activity_type key.
		AnalyticsHelper.logPageView(null);
		assertEquals("banner_ad", FlurryAgent.events.get(before).getKey());
		assertEquals("page_view", FlurryAgent.events.get(before + 1).getKey());
		assertFalse(FlurryAgent.events.get(before + 1).getValue().containsKey("activity_type"));

		// Once the session has ended, both log calls are dropped, so the count stays at before
		// plus 2.
		AnalyticsHelper.endSession();
		assertFalse(AnalyticsHelper.isAnalyticsEnabled());
		AnalyticsHelper.logBannerAd();
		AnalyticsHelper.logPageView("Photo");
		assertEquals(before + 2, FlurryAgent.events.size());
	}
}
