/*
 * Receives the Palette that PaletteTarget gets when a load completes.
 */
package com.mivorio.dev660523.app722882;

import android.support.v7.graphics.Palette;

public interface PaletteListener {
    public void onPaletteReady(final Palette palette);
}
