package com.mivorio.dev660523.app722882;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * GlideModule implementation.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {

	public GlideConfiguration() {
	}

	@Override
	public final void a(f_2 builder) {
		// Decodes images in full 32-bit colour rather than the smaller default format.
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}

}
