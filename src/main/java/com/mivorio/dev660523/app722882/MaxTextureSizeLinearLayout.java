/*
 * Layout that reads the canvas's maximum bitmap width and height into SampledBitmapDecoder's
 * static limits on a hardware-accelerated canvas. The initializer enables drawing so that onDraw
 * is called, and onDraw turns drawing off again, so the check runs on the first draw whether or
 * not the limits were read.
 */
package com.mivorio.dev660523.app722882;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Custom LinearLayout subclass to determine max texture sizes.
 */
public class MaxTextureSizeLinearLayout extends LinearLayout {

	{
		setWillNotDraw(false);
	}

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && (canvas.isHardwareAccelerated())) {
			SampledBitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
			SampledBitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
		}
		setWillNotDraw(true);
	}

}
