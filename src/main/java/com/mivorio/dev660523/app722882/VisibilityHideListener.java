/*
 * Animation listener that sets a view to GONE when the animation ends, holding the view weakly so
 * a collected view is simply skipped.
 */
package com.mivorio.dev660523.app722882;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityHideListener implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    final int targetVisibility;

    public VisibilityHideListener(final View view) {
        super();
        viewRef = new WeakReference<>(view);
        // Fixed at GONE by this constructor; start and repeat events do nothing.
        targetVisibility = View.GONE;
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        View view = viewRef.get();
        if (view != null)
            view.setVisibility(targetVisibility);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }           
}
