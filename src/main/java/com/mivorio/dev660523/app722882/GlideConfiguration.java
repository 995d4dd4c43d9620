/*
 * Glide module that sets the decode format to prefer 32-bit ARGB_8888 bitmaps and registers no
 * extra components.
 */
package com.mivorio.dev660523.app722882;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

/**
 * GlideModule implementation.
 */
public class GlideConfiguration implements GlideModule {

	public GlideConfiguration() {
	}

	@Override
	public final void applyOptions(Context context, GlideBuilder builder) {
		builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
	}

	@Override
	public final void registerComponents(Context context, Glide glide) {
	}

}
