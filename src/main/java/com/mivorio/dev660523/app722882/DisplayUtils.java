/*
 * Converts dp to whole pixels: 10 dp at density 1.5 rounds to 15.
 */
package com.mivorio.dev660523.app722882;

import android.content.Context;

final class DisplayUtils {
	private DisplayUtils() {
	}

	static int dpToPx(final Context context, final float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
