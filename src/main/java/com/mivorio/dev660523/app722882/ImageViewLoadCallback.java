/*
 * Delivers a loaded bitmap to an ImageView only if the view still carries the matching tag,
 * holding the view softly so a pending load does not keep it alive.
 */
package com.mivorio.dev660523.app722882;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewLoadCallback implements ImageLoader.Callback {
	private final SoftReference<ImageView> viewRef;
	private final String expectedTag;
	
	public ImageViewLoadCallback(final ImageView view, final String tag) {
		this.viewRef = new SoftReference<ImageView>(view);
		this.expectedTag = tag;
	}
	
	@Override
	public void onBitmapLoaded(BitmapDrawable bd) {
		ImageView view = viewRef.get();
		if (view != null) {
			Object tag = view.getTag();
			// A null or non-String tag, or a different one (compared ignoring case), leaves the
			// view unchanged; on a match the tag is cleared, so a later callback with the same tag
			// is ignored.
			if (tag != null && (tag instanceof String)) {
				String sTag = (String) tag;
				if ((sTag != null ? sTag.equalsIgnoreCase(expectedTag) : true)) {
					view.setImageDrawable(bd);
					view.setTag(null);
				}
			}
		}
	}
}
