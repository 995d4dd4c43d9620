/*
 * Rebuilds a Palette from bytes written by PaletteSerializedEncoder by reading one
 * SerializablePalette object with Java serialization and wrapping its palette in a Glide
 * SimpleResource; width and height are ignored.
 */
package com.mivorio.dev660523.app722882;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteSerializedDecoder implements ResourceDecoder {
    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        return readPalette((InputStream) source);
    }

    @Override
    public final String getId() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }
    
    private static Resource<Palette> readPalette(final InputStream fsSource) throws IOException {
        Resource<Palette> paletteResource = null;
        
        try {
            // Any failure here, whether a stream error, an unknown class or an object of another
            // type, is rethrown as an IOException with the original exception as its cause.
            ObjectInputStream is = new ObjectInputStream(fsSource);
            final SerializablePalette sPalette = (SerializablePalette) is.readObject();
            paletteResource = new SimpleResource<Palette>(sPalette.palette);
        } catch (final Exception e) {
            throw new IOException("Cannot read palette", e);
        }
        
        return paletteResource;
    }
}
