/*
 * Decodes an image stream in two passes: first the bounds only, then the pixels at a power-of-two
 * sample size that fits 1024 pixels per side, or the smaller maxWidth and maxHeight limits.
 */
package com.mivorio.dev660523.app722882;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class SampledBitmapDecoder
{
    private static int calculateInSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        // A positive static maxWidth or maxHeight replaces the 1024 default, and the requested
        // size then caps it.
        int internalReqWidth = 1024;
        if (maxWidth > 0)
            internalReqWidth = maxWidth;

        int internalReqHeight = 1024;
        if (maxHeight > 0)
            internalReqHeight = maxHeight;

        final int reqWidthToUse = internalReqWidth > 0 ? Math.min(internalReqWidth, reqWidth) : reqWidth;
        final int reqHeightToUse = internalReqHeight > 0 ? Math.min(internalReqHeight, reqHeight) : reqHeight;

        int inSampleSize = 1;

        // Double inSampleSize until both scaled dimensions fit within the requested ones.
        while ((height / inSampleSize) > reqHeightToUse
                || (width / inSampleSize) > reqWidthToUse) {
            inSampleSize *= 2;
        }
        
        return inSampleSize;
    }
    
    static int maxWidth;
    static int maxHeight;
    
    public static Bitmap decodeSampled(final InputStream stream) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        
        try {
            // Rewinds for the second pass; an IOException here is ignored, and decoding continues
            // from the stream's current position.
            stream.reset();
        } catch (IOException e) {
        }
        
        return BitmapFactory.decodeStream(stream, null, options);
    }
}
