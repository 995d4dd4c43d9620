/*
 * Checks the custom views and the image path: the tint attribute, the sliding panel's timing,
 * sampled decoding within the canvas limits that MaxTextureSizeLinearLayout records, and
 * ImageLoader's delivery, caching and behaviour as its worker finishes. SampledBitmapDecoder keeps
 * its limits in static fields that every test shares, so the sampling test sets them to 0 both
 * before and after it runs. Image loads run on loader threads and are collected with
 * LaunchApp.settle or with repeated main looper idling.
 */
package com.mivorio.dev660523.app722882;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void tintableImageViewTintsWithAColourOrAStatefulList() {
		final TintableImageView red = new TintableImageView(app,
						Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "#FF0000").build());
		// A plain colour becomes a SRC_IN filter of that colour.
		assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), red.getColorFilter());

		final TintableImageView stateful = new TintableImageView(app, Robolectric.buildAttributeSet()
						.addAttribute(R.attr.tint, "@android:color/primary_text_light").build());
		// With a colour state list, disabling the view switches the filter to the colour for the
		// disabled state, so it no longer equals the enabled one.
		final PorterDuffColorFilter enabled = (PorterDuffColorFilter) stateful.getColorFilter();
		stateful.setEnabled(false);
		assertFalse(enabled.equals(stateful.getColorFilter()));
	}

	@Test
	public void slidingPanelSlidesForItsDurationAndHidesAtOnceWithoutAnimation() {
		final SlidingPanel panel = new SlidingPanel(app,
						Robolectric.buildAttributeSet().addAttribute(R.attr.panelDuration, "120").build());
		panel.setExpanded(true, true);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The slide takes the panelDuration attribute, here 120 ms.
		assertEquals(120, panel.getAnimation().getDuration());
		panel.clearAnimation();
		// Expanding an already expanded panel starts no new animation, which clearing the old one
		// beforehand makes visible.
		panel.setExpanded(true, true);
		assertNull(panel.getAnimation());
		// Collapsing without animation makes the panel GONE at once.
		panel.setExpanded(false, false);
		assertEquals(View.GONE, panel.getVisibility());

		final SlidingPanel plain = new SlidingPanel(app, Robolectric.buildAttributeSet().build());
		plain.setExpanded(true, true);
		// Without the attribute the slide lasts 300 ms.
		assertEquals(300, plain.getAnimation().getDuration());
	}

	private static ByteArrayInputStream png(final int width, final int height) {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank PNG of the given size; PNG is lossless, so the quality value does not matter.
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	@Test
	public void largeImagesAreSampledDownToTheCanvasLimits() {
		// With both limits at 0, a 2048-wide image is still halved to 1024x500, a sample size of
		// 2.
		SampledBitmapDecoder.maxWidth = 0;
		SampledBitmapDecoder.maxHeight = 0;
		final Bitmap capped = SampledBitmapDecoder.decodeSampled(png(2048, 1000));
		assertEquals(1024, capped.getWidth());
		assertEquals(500, capped.getHeight());

		final MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(app, null);
		// A canvas without hardware acceleration leaves the limits at 0.
		layout.onDraw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		assertEquals(0, SampledBitmapDecoder.maxWidth);
		assertTrue(layout.willNotDraw());
		// An accelerated canvas that reports 500x400 as its largest bitmap stores those as the
		// limits.
		layout.onDraw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
			@Override
			public boolean isHardwareAccelerated() {
				return true;
			}

			@Override
			public int getMaximumBitmapWidth() {
				return 500;
			}

			@Override
			public int getMaximumBitmapHeight() {
				return 400;
			}
		});
		assertEquals(500, SampledBitmapDecoder.maxWidth);
		assertEquals(400, SampledBitmapDecoder.maxHeight);
		// 1000x800 against limits of 500x400 is halved, so the result fits exactly.
		final Bitmap sampled = SampledBitmapDecoder.decodeSampled(png(1000, 800));
		assertEquals(500, sampled.getWidth());
		assertEquals(400, sampled.getHeight());
		// Resets the shared limits so that later tests decode with the defaults.
		SampledBitmapDecoder.maxWidth = 0;
		SampledBitmapDecoder.maxHeight = 0;
	}

	@Test
	public void imageLoaderDeliversOnTheMainThreadThenServesFromItsCache() throws Exception {
		final ImageLoader loader = ImageLoader.create(app);
		final String path = UserActions.PHOTOS + "thumb1.jpg";
		final ImageView view = new ImageView(app);
		view.setTag(path);
		// A photo not yet cached gives null, and decoding goes on in the background.
		assertNull(loader.load(path, new ImageViewLoadCallback(view, path)));
		final ImageView recycled = new ImageView(app);
		recycled.setTag("another photo");
		// The result is delivered only to views whose tag still names the path, so this recycled
		// view gets nothing; the view that gets the photo has its tag cleared.
		loader.load(path, new ImageViewLoadCallback(recycled, path));
		final ImageView missing = new ImageView(app);
		missing.setTag("none.jpg");
		loader.load("none.jpg", new ImageViewLoadCallback(missing, "none.jpg"));
		LaunchApp.settle();

		assertNotNull(view.getDrawable());
		assertNull(view.getTag());
		assertNull(recycled.getDrawable());
		assertNull(missing.getDrawable());
		// With the photo cached, load returns it at once, sharing its bitmap with the view that
		// got it.
		final BitmapDrawable cached = loader.load(path, null);
		assertSame(((BitmapDrawable) view.getDrawable()).getBitmap(), cached.getBitmap());
	}

	/** A photo asked for while the worker runs out of missing files to try is still delivered. */
	@Test
	public void imageLoaderServesARequestMadeAsItsWorkerFinishes() throws Exception {
		final String path = UserActions.PHOTOS + "thumb1.jpg";
		// 1000 rounds queue between 0 and 19 missing files and then wait up to 120 microseconds,
		// so the real request lands at many different moments around the end of the worker's run.
		for (int round = 0; round < 1000; round++) {
			final ImageLoader loader = ImageLoader.create(app);
			for (int i = 0; i < round % 20; i++) {
				loader.load("none" + i + ".jpg", null);
			}
			// Busy-waits for round % 7 times 20 microseconds.
			for (final long until = System.nanoTime() + round % 7 * 20000; System.nanoTime() < until;) {
			}
			final ImageView view = new ImageView(app);
			view.setTag(path);
			loader.load(path, new ImageViewLoadCallback(view, path));
			// Waits up to about 5000 rounds of an idle and a 1 ms sleep for the photo to arrive.
			for (int wait = 0; wait < 5000 && view.getDrawable() == null; wait++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(1);
			}
			assertNotNull("round " + round, view.getDrawable());
		}
	}
}
