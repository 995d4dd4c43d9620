/*
 * Writes a palette for Glide caching, prefixed by a single zero byte that PaletteStreamDecoder
 * peeks at to tell a stored palette from raw image bytes, then hands the payload to the wrapped
 * encoder.
 */
package com.mivorio.dev660523.app722882;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteBitmapEncoder implements ResourceEncoder {
    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteBitmapEncoder(final ResourceEncoder<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    @Override
    public final String getId() {
        return PaletteBitmapEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Object data, OutputStream os) {
        return writePalette((Resource<Palette>) data, os);
    }
    
    private boolean writePalette(final Resource<Palette> data, final OutputStream os) {
        boolean wrote = false;
        try {
            // An IOException while writing the marker skips the payload and returns false.
            os.write(0);
            wrote = paletteEncoder.encode(data, os);
        } catch (IOException e) {
        }
        return wrote;
    }
}
