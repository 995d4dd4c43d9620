/*
 * Stand-in for the ad banner service: no ad network is reached here, so no ad is loaded and the
 * ad container stays hidden.
 */
package com.mivorio.dev660523.app722882;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

final class AdBanner {
    private AdBanner() {
    }

    static void show(Activity activity, LinearLayout container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    static void load(Activity activity, LinearLayout container, AdSettings.Placement placement) {
        show(activity, container);
    }

    static void refresh() {
    }
}
