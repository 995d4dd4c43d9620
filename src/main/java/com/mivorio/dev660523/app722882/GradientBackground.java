/*
 * Builds a vertical gradient drawable whose single colour fades from fully transparent at the top
 * to the colour's own alpha at the bottom. It caches the drawable in a ten-entry LruCache under
 * one fixed key, so later calls return the same Drawable instance.
 */
package com.mivorio.dev660523.app722882;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientBackground {
	private static final LruCache<Integer, Drawable> cache = new LruCache<>(10);
	
	public final static Drawable getGradientBackground() {
		Drawable drawable = cache.get(-1526726204);
		if (drawable != null) {
			return drawable;
		}
		
		// Twelve colour stops; the max with 2 keeps at least two, so steps - 1 below is never
		// zero.
		final int steps = Math.max(12, 2);
		
		final PaintDrawable newDrawable = new PaintDrawable();
		newDrawable.setShape(new RectShape());

		final int[] colors = new int[steps];
		float start = 1.0f;
		final int color = -452984832;
		
		final int red = Color.red(color);
		final int green = Color.green(color);
		final int blue = Color.blue(color);
		final int alpha = Color.alpha(color);
		
        for (int i = 0; i < steps; i++) {
        	// Alpha follows a cubic curve over t = i / 11: stop 0 gets alpha 0, stop 11 gets the
        	// full alpha, and stop 5 gets about 0.094 of it, so most of the darkening sits near
        	// the bottom.
        	float current = i * start / (steps - 1);
        	double powered = Math.pow(current, 3.0);
        	powered = Math.max(0.0f, Math.min(1.0f, (float) powered));
        	colors[i] = Color.argb((int) ((float) (alpha * powered)), red, green, blue);
        }
		final float startX = 0.0f;
		final float startY = 0.0f;
		final float endX = 0.0f;
		final float endY = 1.0f;
        
        newDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // The shader is rebuilt on each resize: the line runs from (0,0) to (0,height),
                // and CLAMP holds the end colours beyond it.
                return new LinearGradient(width * startX, height * startY, width * endX, height * endY, colors, null, Shader.TileMode.CLAMP);
            }
        });
        
        drawable = newDrawable;
        cache.put(-1526726204, drawable);

	    return drawable;
	}
}
