/*
 * Wraps a Palette so PaletteSerializedEncoder and PaletteSerializedDecoder can move it through
 * Java object streams. It also keeps a static table, keyed by each Target's tuning values, for the
 * six stock targets and the eight PaletteFilters targets.
 */
package com.mivorio.dev660523.app722882;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SerializablePalette implements Serializable {
    private static final Map<String, Target> swatchKeys = new HashMap<String, Target>();
    static {
        // The stock targets are put first, so a PaletteFilters target with identical settings
        // replaces their entry, since HashMap keeps the last value for a key.
        swatchKeys.put(toKey(Target.VIBRANT), Target.VIBRANT);
        swatchKeys.put(toKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        swatchKeys.put(toKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        swatchKeys.put(toKey(Target.MUTED), Target.MUTED);
        swatchKeys.put(toKey(Target.DARK_MUTED), Target.DARK_MUTED);
        swatchKeys.put(toKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
        
        swatchKeys.put(toKey(PaletteFilters.FIRST), PaletteFilters.FIRST);
        swatchKeys.put(toKey(PaletteFilters.SECOND), PaletteFilters.SECOND);
        swatchKeys.put(toKey(PaletteFilters.THIRD), PaletteFilters.THIRD);
        swatchKeys.put(toKey(PaletteFilters.FOURTH), PaletteFilters.FOURTH);
        swatchKeys.put(toKey(PaletteFilters.FIFTH), PaletteFilters.FIFTH);
        swatchKeys.put(toKey(PaletteFilters.SIXTH), PaletteFilters.SIXTH);
        swatchKeys.put(toKey(PaletteFilters.SEVENTH), PaletteFilters.SEVENTH);
        swatchKeys.put(toKey(PaletteFilters.EIGHTH), PaletteFilters.EIGHTH);
    }

    private static String toKey(final Target target) {
        StringBuilder sb = new StringBuilder();
        // Ten fields joined by underscores: the exclusive flag, the population and lightness
        // weights, the minimum, target and maximum lightness, the saturation weight, and the
        // minimum, target and maximum saturation.
        sb.append(target.isExclusive()).append("_")
                .append(target.getPopulationWeight()).append("_")
                .append(target.getLightnessWeight()).append("_")
                .append(target.getMinimumLightness()).append("_")
                .append(target.getTargetLightness()).append("_")
                .append(target.getMaximumLightness()).append("_")
                .append(target.getSaturationWeight()).append("_")
                .append(target.getMinimumSaturation()).append("_")
                .append(target.getTargetSaturation()).append("_")
                .append(target.getMaximumSaturation());
        return sb.toString();
    }
    
    /**
     * Package-visible so the decoder can read it straight after deserializing.
     */
    Palette palette;
    
    public SerializablePalette(final Palette palette) {
        this.palette = palette;
    }
}
