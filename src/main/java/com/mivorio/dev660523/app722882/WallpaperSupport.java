package com.mivorio.dev660523.app722882;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * What the platform offers for setting a wallpaper.
 */
final class WallpaperSupport {
	private WallpaperSupport() {
	}

	/**
	 * True where the ACTION_ATTACH_DATA "Set as" chooser exists (Android 2.0 on).
	 */
	static boolean isChooserSupported() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
	}

	/**
	 * True where the system's wallpaper picker exists (Android 2.1 on).
	 */
	static boolean hasFallback() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1;
	}

	/**
	 * startActivity throws ActivityNotFoundException if nothing handles this intent.
	 */
	static void showFallback(final Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
