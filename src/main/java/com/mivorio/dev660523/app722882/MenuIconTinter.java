/*
 * Tints a menu item's icon with one colour, doing nothing for a null item or an item without an
 * icon.
 */
package com.mivorio.dev660523.app722882;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
  public static void tintIcon(MenuItem menuItem, int color) {
    if (menuItem == null) return;
    Drawable drawable = menuItem.getIcon();
    if (drawable == null) return;
    drawable = DrawableCompat.wrap(drawable);
    // mutate keeps the tint off other drawables that share this icon's state, and the wrapped
    // drawable is set back so the tint shows.
    DrawableCompat.setTint(drawable.mutate(), color);
    menuItem.setIcon(drawable);
  }
}
