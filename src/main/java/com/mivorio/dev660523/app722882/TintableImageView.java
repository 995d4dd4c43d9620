/*
 * ImageView that reads a tint colour or colour state list from XML and applies it as a colour
 * filter. If the list is stateful, it picks the colour again whenever the drawable state changes.
 */
package com.mivorio.dev660523.app722882;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that supports tinting attributes, like in AppCompat.
 */

public class TintableImageView extends ImageView
{
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }
    
    public TintableImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs, defStyleAttr);
    }
    
    private void loadAttributes(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // A missing resource is swallowed, leaving the view untinted; a null context skips
        // attribute reading altogether.
        try {
            if (context != null) {
                final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, ResourceIds.Styleable.TintableImageView, defStyleAttr, 0);
                
                // A resource reference is resolved through AppCompatResources so colour state list
                // resources load; otherwise the attribute is read as a colour value, which may
                // leave tintList null.
                int resId = a.getResourceId(R.styleable.TintableImageView_tint, 0);
                if (resId != 0) {
                    tintList = AppCompatResources.getColorStateList(context, resId);
                }
                else {
                    tintList = a.getColorStateList(R.styleable.TintableImageView_tint);
                }

                a.recycle();
                applyTint();
            }
        } catch (Resources.NotFoundException e) {
        }
    }
    
    private void applyTint() {
        if (tintList != null) {
            // The colour for the current state, or transparent when no state matches, is drawn
            // through the image with SRC_IN, which keeps the image's alpha shape.
            setColorFilter(tintList.getColorForState(getDrawableState(), Color.TRANSPARENT), tintMode);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (tintList != null && tintList.isStateful())
            applyTint();
    }
}
