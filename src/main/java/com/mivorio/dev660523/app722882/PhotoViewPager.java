/*
 * A ViewPager that only adds the package-visible activeView field. Both constructors pass straight
 * to ViewPager, so it can be built in code or inflated from a layout.
 */
package com.mivorio.dev660523.app722882;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewer's pager of photos.
 */
public class PhotoViewPager extends ViewPager {
	View activeView;

	public PhotoViewPager(final Context context) {
		super(context);
	}

	public PhotoViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
}
