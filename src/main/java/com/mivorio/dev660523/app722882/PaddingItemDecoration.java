/*
 * Gives each RecyclerView item a 2dp offset on every side and pads the list itself by the same
 * amount.
 */
package com.mivorio.dev660523.app722882;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private int padding;
    
    public PaddingItemDecoration(final Context context) {
        padding = DisplayUtils.dpToPx(context, 2.0F);
    }
    
    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {        
        // Runs on the first offset query and again whenever the left padding is changed elsewhere;
        // turning clip-to-padding off lets items scroll through the padded edge.
        if (parent.getPaddingLeft() != padding) {
            parent.setPadding(padding, padding, padding, padding);
            parent.setClipToPadding(false);
        }
        // Neighbours each contribute 2dp, so gaps between items are 4dp, matching the 2dp parent
        // padding plus the 2dp item offset at the outer edges.
        outRect.top = padding;
        outRect.bottom = padding;
        outRect.left = padding;
        outRect.right = padding;
    }
}
