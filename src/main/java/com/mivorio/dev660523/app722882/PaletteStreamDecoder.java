/*
 * Turns a Glide input stream into a Palette resource by peeking at its first byte. A zero byte
 * marks a palette stored by PaletteBitmapEncoder, which the wrapped palette decoder reads after
 * the marker. Anything else is treated as an image: the bitmap decoder decodes it, and the result
 * is reduced to a Palette scored against the eight PaletteFilters targets, with a second
 * unfiltered pass when no swatch is found.
 */
package com.mivorio.dev660523.app722882;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteStreamDecoder implements ResourceDecoder {
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(final ResourceDecoder<InputStream, Palette> paletteDecoder, final ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }
    
    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public final String getId() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
    
    private Resource<Palette> decodePalette(final InputStream source, final int width, final int height) throws IOException {
        Resource<Palette> paletteResource = null;
        
        final InputStream fileInputStream;
        // Peeking needs mark and reset, so streams without them are wrapped in a buffer.
        if (!source.markSupported()) {
            fileInputStream = new BufferedInputStream(source);
        }
        else {
            fileInputStream = source;
        }

        // Be sure the input stream supports mark()/reset()
        if (!fileInputStream.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // A leading zero byte marks a stream written by the palette encoder
        fileInputStream.mark(1);
        // Reading one byte and resetting leaves the stream at its start: 0 selects the
        // stored-palette path, while any image byte, or -1 for an empty stream, selects the bitmap
        // path.
        int magic = fileInputStream.read();
        fileInputStream.reset();

        if (magic != 0) {
            Resource<Bitmap> bitmapResource = bitmapDecoder.decode(fileInputStream, width, height);
            // An undecodable image gives no bitmap and so no palette, which a decoder reports as null.
            if (bitmapResource == null) {
                return null;
            }
            try {
                // Targets are cleared first so only the eight PaletteFilters targets are scored,
                // not the builder's default ones.
                Palette palette = new Palette.Builder(bitmapResource.get())
                        .clearTargets()
                        .addTarget(PaletteFilters.FIRST)
                        .addTarget(PaletteFilters.SECOND)
                        .addTarget(PaletteFilters.THIRD)
                        .addTarget(PaletteFilters.FOURTH)
                        .addTarget(PaletteFilters.FIFTH)
                        .addTarget(PaletteFilters.SIXTH)
                        .addTarget(PaletteFilters.SEVENTH)
                        .addTarget(PaletteFilters.EIGHTH)
                        .generate();
                
                if (palette.getSwatches().isEmpty()) {
                    // No swatch found: rebuild with the builder's filters cleared
                    Palette.Builder builder = new Palette.Builder(bitmapResource.get())
                            .clearTargets()
                            .addTarget(PaletteFilters.FIRST)
                            .addTarget(PaletteFilters.SECOND)
                            .addTarget(PaletteFilters.THIRD)
                            .addTarget(PaletteFilters.FOURTH)
                            .addTarget(PaletteFilters.FIFTH)
                            .addTarget(PaletteFilters.SIXTH)
                            .addTarget(PaletteFilters.SEVENTH)
                            .addTarget(PaletteFilters.EIGHTH);
                    // With the filters cleared the second generate keeps every colour.
                    builder.clearFilters();
                    palette = builder.generate();
                }
                
                paletteResource = new SimpleResource<Palette>(palette);
            }
            finally {
                // Runs after the palette is built and also when generation throws, so the bitmap
                // is released on every exit from this branch.
                bitmapResource.recycle();
            }
        }
        else {
            // After the reset this read returns the marker byte again and consumes it, so the
            // palette decoder starts at the first payload byte that follows.
            int internalMagic = fileInputStream.read();
            if (internalMagic != 0)
                throw new IOException("Cannot read palette magic.");
            paletteResource = paletteDecoder.decode(fileInputStream, width, height);
        }

        // Null when no bitmap could be decoded; otherwise this is whichever resource the chosen
        // path produced.
        return paletteResource;
    }
}
