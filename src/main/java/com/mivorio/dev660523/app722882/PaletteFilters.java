/*
 * Builds eight palette Targets that share their first and third arrays and the closing false. Only
 * the middle array differs, and it steps through the 0 to 1 range in eighths.
 */
package com.mivorio.dev660523.app722882;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets, one for each eighth of the lightness range.
 */
final class PaletteFilters {
	private PaletteFilters() {
	}

	static final Target FIRST = band(0);
	static final Target SECOND = band(1);
	static final Target THIRD = band(2);
	static final Target FOURTH = band(3);
	static final Target FIFTH = band(4);
	static final Target SIXTH = band(5);
	static final Target SEVENTH = band(6);
	static final Target EIGHTH = band(7);

	/**
	 * The middle array is eighth/8, its midpoint and (eighth+1)/8; for example, band(3) gives
	 * 0.375, 0.4375 and 0.5.
	 */
	private static Target band(final int eighth) {
		return new Target(new float[] { 0f, 0.5f, 1f },
						new float[] { eighth / 8f, (eighth + 0.5f) / 8f, (eighth + 1) / 8f },
						new float[] { 0.25f, 0.5f, 0.25f }, false);
	}
}
