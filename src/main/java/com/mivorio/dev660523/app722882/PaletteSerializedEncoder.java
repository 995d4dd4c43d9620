/*
 * Stores a Glide palette resource by wrapping it in SerializablePalette and writing that object
 * with Java serialization, the reverse of PaletteSerializedDecoder.
 */
package com.mivorio.dev660523.app722882;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteSerializedEncoder implements ResourceEncoder {
    @Override
    public final String getId() {
        return PaletteSerializedEncoder.class.getSimpleName();
    }
    
    @Override
    public final boolean encode(Object data, OutputStream os) {
        return writeSerialized((Resource<Palette>) data, os);
    }
    
    private static boolean writeSerialized(final Resource<Palette> data, final OutputStream stream) {
        boolean wrote = false;
        SerializablePalette pal = new SerializablePalette(data.get());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(stream);
            oos.writeObject(pal);
            // Flushing pushes buffered serialization bytes into the caller's stream, which is left
            // open; true is returned only after the flush succeeds, and false on any IOException.
            oos.flush();
            wrote = true;
        } catch (final IOException e) {
        }
        return wrote;
    }
}
