/*
 * Robolectric tests, using native graphics so bitmaps really compress and decode, of the app's
 * palette classes. PaletteStreamDecoder turns an image stream into a Palette of swatches,
 * PaletteBitmapEncoder writes a palette so it can be read back, and PaletteTarget passes a
 * finished palette to a listener. Every test image is an 8 by 8 PNG split between two colours, so
 * the swatch populations are known ahead: 16 pixels on top and 48 below.
 */
package com.mivorio.dev660523.app722882;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.target.SizeReadyCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
	/**
	 * The tests send both written palettes and PNG images through this decoder; a written palette
	 * starts with a 0 byte, which a PNG never does.
	 */
	private final PaletteStreamDecoder decoder = new PaletteStreamDecoder(new PaletteSerializedDecoder(),
					new StreamBitmapDecoder(RuntimeEnvironment.getApplication()));

	/** A PNG whose top quarter is the first colour and the rest the second. */
	private static InputStream image(final int top, final int rest) {
		// Rows 0 and 1 of 8 get the top colour: 2 × 8 = 16 pixels, leaving 48 for the rest.
		final Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(rest);
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 2; y++) {
				bitmap.setPixel(x, y, top);
			}
		}
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		// PNG is lossless and ignores the quality value, so the colours decode back exactly.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		return new ByteArrayInputStream(png.toByteArray());
	}

	@SuppressWarnings("unchecked")
	private Palette decode(final InputStream stream) throws IOException {
		// The width and height of 8 match the test images.
		return ((Resource<Palette>) decoder.decode(stream, 8, 8)).get();
	}

	private static int[] swatches(final Palette palette) {
		// Swatches are flattened into pairs of colour and population, so the tests also compare
		// their order.
		final int[] found = new int[palette.getSwatches().size() * 2];
		for (int i = 0; i < palette.getSwatches().size(); i++) {
			found[2 * i] = palette.getSwatches().get(i).getRgb();
			found[2 * i + 1] = palette.getSwatches().get(i).getPopulation();
		}
		return found;
	}

	@Test
	public void anImageGivesSwatchesOfItsColours() throws IOException {
		final int red = Color.rgb(200, 40, 40);
		final int blue = Color.rgb(30, 60, 200);
		// Blue covers 48 pixels and red 16, and the swatches must come out in that order.
		assertArrayEquals(new int[] { blue, 48, red, 16 }, swatches(decode(image(red, blue))));
	}

	@Test
	public void anImageWithNoSwatchIsRetriedWithoutTheFilters() throws IOException {
		// The expected swatches are both colours with their pixel counts, black 48 and white 16,
		// even though these are the darkest and lightest colours there are.
		assertArrayEquals(new int[] { Color.BLACK, 48, Color.WHITE, 16 }, swatches(decode(image(Color.WHITE, Color.BLACK))));
	}

	@Test
	public void aWrittenPaletteIsReadBackWithTheSameSwatches() throws IOException {
		final Palette palette = decode(image(Color.rgb(200, 40, 40), Color.rgb(30, 60, 200)));
		final ByteArrayOutputStream written = new ByteArrayOutputStream();
		assertTrue(new PaletteBitmapEncoder(new PaletteSerializedEncoder())
						.encode(new SimpleResource<Palette>(palette), written));
		// A written palette begins with a 0 byte, unlike a PNG, whose first byte is 0x89.
		assertEquals(0, written.toByteArray()[0]);
		// Reading the bytes back must give the same colours and populations in the same order.
		assertArrayEquals(swatches(palette), swatches(decode(new ByteArrayInputStream(written.toByteArray()))));
	}

	@Test
	public void aMarkedStreamWithNoPaletteIsAnIOException() {
		try {
			// Four bytes starting with 0 look like a written palette but hold none, so decode has
			// to throw an IOException with this message.
			decode(new ByteArrayInputStream(new byte[] { 0, 1, 2, 3 }));
			fail();
		} catch (IOException expected) {
			assertEquals("Cannot read palette", expected.getMessage());
		}
	}

	@Test
	public void paletteTargetAsksForTheOriginalSizeAndHandsThePaletteOn() throws IOException {
		final Palette palette = decode(image(Color.RED, Color.BLUE));
		final Palette[] received = new Palette[1];
		final PaletteTarget target = new PaletteTarget(new PaletteListener() {
			@Override
			public void onPaletteReady(final Palette ready) {
				received[0] = ready;
			}
		});
		final int[] size = new int[2];
		target.getSize(new SizeReadyCallback() {
			@Override
			public void onSizeReady(final int width, final int height) {
				size[0] = width;
				size[1] = height;
			}
		});
		// SIZE_ORIGINAL in both dimensions asks Glide for the resource at its own size rather than
		// scaled to a view.
		assertArrayEquals(new int[] { com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
			com.bumptech.glide.request.target.Target.SIZE_ORIGINAL }, size);
		target.onResourceReady(palette, null);
		// The listener receives the very palette object given to the target.
		assertSame(palette, received[0]);
	}
}
