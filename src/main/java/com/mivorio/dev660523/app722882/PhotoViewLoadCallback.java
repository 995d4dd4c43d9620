/*
 * Sets a loaded bitmap on a PhotoView, but only while the view's tag still names this request; the
 * soft reference lets an abandoned view be collected.
 */
package com.mivorio.dev660523.app722882;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewLoadCallback implements ImageLoader.Callback {
	private final SoftReference<PhotoView> viewRef;
	private final String expectedTag;
	
	public PhotoViewLoadCallback(final PhotoView view, final String tag) {
		this.viewRef = new SoftReference<PhotoView>(view);
		this.expectedTag = tag;
	}
	
	@Override
	public void onBitmapLoaded(BitmapDrawable bd) {
		PhotoView view = viewRef.get();
		if (view != null) {
			Object tag = view.getTag();
			if (tag != null && (tag instanceof String)) {
				String sTag = (String) tag;
				// Tags are compared ignoring case; the tag is then cleared, so a repeat delivery
				// is skipped.
				if ((sTag != null ? sTag.equalsIgnoreCase(expectedTag) : true)) {
					view.setImageDrawable(bd);
					view.setTag(null);
				}
			}
		}
	}
}
