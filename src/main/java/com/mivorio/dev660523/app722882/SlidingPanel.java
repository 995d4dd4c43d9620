/*
 * Bottom panel that shows and hides with a slide and adds a fade when it hides. setExpanded
 * changes state only when the value differs and sets the expanded flag before any animation
 * starts. When a slide-out ends, hideListener reads that flag to decide whether to hide the view.
 */
package com.mivorio.dev660523.app722882;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout
{
	private int duration = 300;
	private boolean expanded = false;
	private Animation fadeAnimation = null;
	
	public SlidingPanel(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.SlidingPanel, 0, 0);
		
		// Falls back to 300 when the attribute is absent.
		duration = a.getInt(R.styleable.SlidingPanel_panelDuration, 300);
		
		a.recycle();

		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}
	
	public final void setExpanded(final boolean value, final boolean animate) {
		if (value != this.expanded) {
			Rect r = new Rect();
			// getLocalVisibleRect returns false when no part of the panel is on screen; such a
			// panel is hidden at once without animating.
			boolean hidden = !getLocalVisibleRect(r);
			Animation finalAnimation = null;
			
			AnimationSet s = new AnimationSet(true);
			
			this.expanded = value;
			if (this.expanded) {
				// Expanding replaces the layout params with RelativeLayout ones pinned to the
				// parent bottom, at full width and wrap-content height.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				this.setLayoutParams(layoutParams);
				
				this.setVisibility(View.VISIBLE);
				
				if (animate) {
				    // Starts one panel height below its place and slides up; a panel of height 0
				    // that was never laid out moves no distance.
				    finalAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
				}
			} else {
				if (animate && !hidden) {
					finalAnimation = new TranslateAnimation(0, 0, 0, getHeight());
					// hideListener applies GONE when the slide ends, while the shared fade plays
					// alongside it.
					finalAnimation.setAnimationListener(hideListener);
					s.addAnimation(fadeAnimation);
				} else {
					this.setVisibility(View.GONE);
				}
			}
			
			if (animate && finalAnimation != null) {
				s.addAnimation(finalAnimation);
				// Setting the duration on the set applies it to every child, the fade included,
				// and the set shares one accelerate interpolator.
				s.setDuration(duration);
				s.setInterpolator(new AccelerateInterpolator(1.0f));
				startAnimation(s);
			}
		}		
	}

	Animation.AnimationListener hideListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(final Animation animation) {
		}

		@Override
		public void onAnimationEnd(final Animation animation) {
            // A slide-out that ends after the panel was expanded again leaves it shown.
            if (!expanded) {
                setVisibility(View.GONE);
            }
        }

		@Override
		public void onAnimationRepeat(final Animation animation) {
		}
	};

	static class SavedState extends BaseSavedState {
		int savedValue;

		private SavedState(Parcel in) {
			super(in);
			// Fields are read back in the order writeToParcel wrote them: the superclass state
			// first, then the int.
			this.savedValue = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(this.savedValue);
		}

		// Required field that makes Parcelables from a Parcel
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}
