package com.mivorio.dev660523.app722882;

import android.os.Build;

/**
 * Tells a device that lets no app set the wallpaper (Amazon's Fire devices).
 */
final class PlatformCheck {
	private PlatformCheck() {
	}

	static boolean isRestricted() {
		// Matches the manufacturer ignoring case, so "AMAZON" counts too.
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
