package com.mivorio.dev660523.app722882;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * A runnable that combines a view (via a weak reference, so it doesn't cause memory leaks) and an
 * animation, and starts that animation only if the view is still around and not gone.
 */
final class AnimationStarter implements Runnable {
  /**
   * Held weakly so a pending animation does not keep a detached view alive.
   */
  private final WeakReference<View> viewRef;
  private final Animation animation;

  public AnimationStarter(View view, Animation animation) {
    this.viewRef = new WeakReference<View>(view);
    this.animation = animation;
  }

  @Override
  public void run() {
    final View view = viewRef.get();

    // Skips silently when the view was collected, no animation was given, or the view is GONE; an
    // INVISIBLE view still animates.
    if (view == null || animation == null || view.getVisibility() == View.GONE) { return; }

    view.startAnimation(animation);
  }
}
