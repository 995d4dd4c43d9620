/*
 * Re-exposes two generated styleable attribute arrays from R under one nested class.
 */
package com.mivorio.dev660523.app722882;

final class ResourceIds {
	private ResourceIds() {
	}

	static final class Styleable {
		static final int[] SlidingPanel = R.styleable.SlidingPanel;
		static final int[] TintableImageView = R.styleable.TintableImageView;
	}
}
