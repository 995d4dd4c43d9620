package com.mivorio.dev660523.app722882;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder for a Palette, with a lookup from target keys to Target instances.
 */
final class SerializablePalette implements Serializable {
    private static final Map<String, Target> swatchKeys = new HashMap<String, Target>();
    static {
        swatchKeys.put(toKey(Target.b), Target.b);
        swatchKeys.put(toKey(Target.a), Target.a);
        swatchKeys.put(toKey(Target.c), Target.c);
        swatchKeys.put(toKey(Target.e), Target.e);
        swatchKeys.put(toKey(Target.f), Target.f);
        swatchKeys.put(toKey(Target.d), Target.d);
        
        swatchKeys.put(toKey(PaletteFilters.FIRST), PaletteFilters.FIRST);
        swatchKeys.put(toKey(PaletteFilters.SECOND), PaletteFilters.SECOND);
        swatchKeys.put(toKey(PaletteFilters.THIRD), PaletteFilters.THIRD);
        swatchKeys.put(toKey(PaletteFilters.FOURTH), PaletteFilters.FOURTH);
        swatchKeys.put(toKey(PaletteFilters.FIFTH), PaletteFilters.FIFTH);
        swatchKeys.put(toKey(PaletteFilters.SIXTH), PaletteFilters.SIXTH);
        swatchKeys.put(toKey(PaletteFilters.SEVENTH), PaletteFilters.SEVENTH);
        swatchKeys.put(toKey(PaletteFilters.EIGHTH), PaletteFilters.EIGHTH);
    }

    /**
     * Builds the key from the target's fields joined by underscores; targets with identical fields
     * share one key, the later put winning.
     */
    private static String toKey(final Target swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.j).append("_").append(swatch.i[2]).append("_").append(swatch.i[1]).append("_")
                .append(swatch.h[0]).append("_").append(swatch.h[1]).append("_").append(swatch.h[2]).append("_")
                .append(swatch.i[0]).append("_")
                .append(swatch.g[0]).append("_").append(swatch.g[1]).append("_").append(swatch.g[2]);
        return sb.toString();
    }
    
    Palette palette;
    
    public SerializablePalette(final Palette palette) {
        this.palette = palette;
    }
}
