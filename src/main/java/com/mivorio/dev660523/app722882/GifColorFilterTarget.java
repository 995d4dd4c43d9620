/*
 * Glide image-view target that applies an optional ColorMatrix filter to loaded drawables and
 * keeps the last loaded GlideDrawable so later matrix changes and lifecycle start and stop reach
 * it. Glide's onResourceReady routes into setGifResource, which squares near-square static images,
 * filters, displays through the superclass, stores the drawable, sets its loop count and starts
 * it. Placeholder and error drawables pass through setDrawable, which filters them too.
 */
package com.mivorio.dev660523.app722882;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class GifColorFilterTarget extends ImageViewTarget {

  private ColorMatrix colorMatrix;
  private GlideDrawable gifDrawable;
  /**
   * -1 is passed to setLoopCount on every resource; this private field is not reassigned in this
   * class.
   */
  private int loopCount = -1;

  public GifColorFilterTarget(ImageView view, ColorMatrix colorMatrix) {
    super(view);
    this.colorMatrix = colorMatrix;
  }

  private void showDrawable(GlideDrawable drawable) {
    ((ImageView) view).setImageDrawable(drawable);
  }

  @Override
  public final void onStart() {
    if (gifDrawable != null) { gifDrawable.start(); }
  }

  /**
   * A new matrix refilters and redisplays the current drawable at once; a null matrix leaves the
   * previous filter in place.
   */
  public final void setColorMatrix(ColorMatrix colorMatrix) {
    this.colorMatrix = colorMatrix;

    if (this.gifDrawable != null && this.colorMatrix != null) {
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(this.colorMatrix);
      // mutate keeps the filter from spreading to other drawables that share the same constant
      // state.
      this.gifDrawable.mutate();
      this.gifDrawable.setColorFilter(filter);
      this.gifDrawable.setLoopCount(this.loopCount);
      this.showDrawable(this.gifDrawable);
    }
  }

  @Override
  public void onLoadCleared(Drawable placeholder) { super.onLoadCleared(placeholder); }

  public void setGifResource(GlideDrawable resource,
      GlideAnimation<? super GlideDrawable> glideAnimation) {
    if (!resource.isAnimated()) {
      float viewRatio = (float) ((ImageView)this.view).getWidth() / (float)((ImageView)this.view).getHeight();
      float drawableRatio = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
      // Static images are squared only when both view and image ratios are within 0.05 of 1; a
      // 100x104 view gives about 0.96 and qualifies.
      if (Math.abs(viewRatio - 1.0F) <= 0.05F && Math.abs(drawableRatio - 1.0F) <= 0.05F) {
        resource = new SquaringDrawable(resource, ((ImageView)this.view).getWidth());
      }
    }

    // With no matrix the drawable is shown unfiltered but otherwise handled as in the filtered
    // path below.
    if (resource == null || this.colorMatrix == null) {
      super.onResourceReady(resource, glideAnimation);
      this.gifDrawable = resource;
      resource.setLoopCount(this.loopCount);
      resource.start();
      return;
    }

    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(this.colorMatrix);
    resource.mutate();
    resource.setColorFilter(filter);

    super.onResourceReady(resource, glideAnimation);
    this.gifDrawable = resource;
    resource.setLoopCount(this.loopCount);
    resource.start();
  }

  @Override
  public void onLoadFailed(Exception exception, Drawable errorDrawable) {
    super.onLoadFailed(exception, errorDrawable);
  }

  @Override
  protected final void setResource(Object object) { this.showDrawable((GlideDrawable) object); }

  @Override
  public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
    this.setGifResource((GlideDrawable) resource, glideAnimation);
  }

  @Override
  public final void onStop() {
    if (gifDrawable != null) { gifDrawable.stop(); }
  }

  @Override
  public final void onLoadStarted(Drawable placeholder) {
    super.onLoadStarted(placeholder);
  }

  @Override
  public final void setDrawable(Drawable drawable) {
    if (this.colorMatrix != null) {
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(this.colorMatrix);
      drawable.mutate();
      drawable.setColorFilter(filter);
    }

    ((ImageView) view).setImageDrawable(drawable);
  }
}
