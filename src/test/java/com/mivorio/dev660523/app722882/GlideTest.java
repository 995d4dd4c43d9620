/*
 * Robolectric tests of GifColorFilterTarget and of the Glide instance the app builds. A recording
 * Gif drawable shows what the target does to an animated resource. The target sets it on the view,
 * gives it a color filter when it has a matrix, sets its loop count to -1 and starts it, then
 * stops and restarts it with the target's onStop and onStart. Other tests check that a near-square
 * bitmap in a near-square view is wrapped in a SquaringDrawable while a wide one isn't, and that a
 * placeholder gets the filter as it cross-fades into the result.
 */
package com.mivorio.dev660523.app722882;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.DrawableCrossFadeViewAnimation;
import com.bumptech.glide.request.animation.NoAnimation;
import com.bumptech.glide.request.target.SquaringDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GlideTest {
	/**
	 * JUnit makes a new test instance for each test, so each test gets a fresh view, 0 by 0 until
	 * a test lays it out.
	 */
	private final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
	private final ColorMatrix greyscale = new ColorMatrix();

	{
		// Saturation 0 makes the matrix greyscale; the tests only check that some filter is set,
		// never its values.
		greyscale.setSaturation(0);
	}

	/** An animated drawable that records what is done to it. */
	private static final class Gif extends GlideDrawable {
		/**
		 * These fields hold the last loop count, run state and color filter the target applied,
		 * for the assertions to read.
		 */
		int loopCount;
		boolean running;
		ColorFilter filter;

		@Override
		public boolean isAnimated() {
			return true;
		}

		@Override
		public void setLoopCount(final int loopCount) {
			this.loopCount = loopCount;
		}

		@Override
		public void start() {
			running = true;
		}

		@Override
		public void stop() {
			running = false;
		}

		@Override
		public boolean isRunning() {
			return running;
		}

		@Override
		public void setColorFilter(final ColorFilter colorFilter) {
			filter = colorFilter;
		}

		@Override
		public void draw(final Canvas canvas) {
		}

		@Override
		public void setAlpha(final int alpha) {
		}

		@Override
		public int getOpacity() {
			// getOpacity is abstract on Drawable, so some value is needed; no test depends on it.
			return PixelFormat.OPAQUE;
		}
	}

	@Test
	public void gifIsShownFilteredLoopingAndStartsAndStopsWithTheTarget() {
		final GifColorFilterTarget target = new GifColorFilterTarget(view, greyscale);
		final Gif gif = new Gif();
		// With no animation passed, the gif itself must end up on the view, as the next line
		// checks.
		target.onResourceReady(gif, null);
		assertSame(gif, view.getDrawable());
		assertNotNull(gif.filter);
		// -1 is Glide's loop-forever count.
		assertEquals(-1, gif.loopCount);
		assertTrue(gif.running);
		// The gif has to follow the target's lifecycle calls, stopping on onStop and running again
		// on onStart.
		target.onStop();
		assertFalse(gif.running);
		target.onStart();
		assertTrue(gif.running);

		// Clearing the filter first proves that setColorMatrix applies a new filter to the gif
		// already shown, even with an identity matrix.
		gif.filter = null;
		target.setColorMatrix(new ColorMatrix());
		assertNotNull(gif.filter);
	}

	@Test
	public void withNoMatrixTheGifIsShownUnfiltered() {
		final Gif gif = new Gif();
		new GifColorFilterTarget(view, null).onResourceReady(gif, null);
		assertSame(gif, view.getDrawable());
		// With a null matrix, no filter is set at all, yet the gif is still shown and started.
		assertEquals(null, gif.filter);
		assertTrue(gif.running);
	}

	@Test
	public void aNearSquareImageInANearSquareViewIsSquared() {
		// The view's width-to-height ratio, 100/102 ≈ 0.98, and the bitmap's, 100/104 ≈ 0.96, are
		// both near 1, so the bitmap is squared; the 200 by 100 bitmap, ratio 2, is shown as
		// given.
		view.layout(0, 0, 100, 102);
		final Bitmap bitmap = Bitmap.createBitmap(100, 104, Bitmap.Config.ARGB_8888);
		new GifColorFilterTarget(view, greyscale)
						.onResourceReady(new GlideBitmapDrawable(view.getResources(), bitmap), null);
		assertTrue(view.getDrawable() instanceof SquaringDrawable);

		final Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		new GifColorFilterTarget(view, greyscale)
						.onResourceReady(new GlideBitmapDrawable(view.getResources(), wide), null);
		assertTrue(view.getDrawable() instanceof GlideBitmapDrawable);
	}

	@Test
	public void thePlaceholderIsFilteredAsItFadesIntoTheGif() {
		final GifColorFilterTarget target = new GifColorFilterTarget(view, greyscale);
		final Gif placeholder = new Gif();
		target.onLoadStarted(placeholder);
		assertSame(placeholder, view.getDrawable());
		final Gif gif = new Gif();
		// A cross-fade lasting 300 ms makes the target show a TransitionDrawable from the
		// placeholder to the gif, and both ends must carry the filter.
		target.onResourceReady(gif, new DrawableCrossFadeViewAnimation<GlideDrawable>(
						NoAnimation.<GlideDrawable>get(), 300));
		assertTrue(view.getDrawable() instanceof TransitionDrawable);
		assertNotNull(placeholder.filter);
		assertNotNull(gif.filter);
		assertTrue(gif.running);
	}

	@Test
	public void glideFindsTheModuleInTheManifestAndDecodesInArgb8888() {
		// Glide.get builds the app-wide instance on first use, applying the modules listed in the
		// manifest.
		final Glide glide = Glide.get(RuntimeEnvironment.getApplication());
		// decodeFormat is a private Glide field, so it is read by reflection.
		assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.getField(glide, "decodeFormat"));
	}
}
