/*
 * Glide target that asks for the original image size and passes the loaded Palette to a
 * PaletteListener. Clear and failure events only reach the base class, so the listener hears of
 * success alone.
 */
package com.mivorio.dev660523.app722882;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {
	private final int width;
	private final int height;
    /**
     * Package-visible and mutable; when it is null, a ready palette is dropped.
     */
    PaletteListener callback;
    
    public PaletteTarget(final PaletteListener callback) {
        this.callback = callback;
        // SIZE_ORIGINAL for both sides lets getSize answer at once with the unscaled dimensions.
        this.width = SIZE_ORIGINAL;
        this.height = SIZE_ORIGINAL;
    }
    
    @Override
    public final void onLoadCleared(final Drawable placeholder) {
        super.onLoadCleared(placeholder);
    }
    
    @Override
    public final void onLoadFailed(final Exception e, final Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }
    
    @Override
    public final void onResourceReady(Object resource, GlideAnimation transition) {
        final Palette palette = (Palette) resource;
        if (callback != null)
            callback.onPaletteReady(palette);
    };
    
    @Override
    public final void getSize(final SizeReadyCallback cb) {
        // Both fields hold SIZE_ORIGINAL, which isValidDimensions accepts, so with the values the
        // constructor sets this check passes.
        if (!Util.isValidDimensions(width, height)) {
          throw new IllegalArgumentException("Width and height must both be > 0"
              + " or Target#SIZE_ORIGINAL, but given width: " + width + " and height: " + height
              + ", either provide dimensions in the constructor or call override()");
        }

        cb.onSizeReady(width, height);
    }
}
