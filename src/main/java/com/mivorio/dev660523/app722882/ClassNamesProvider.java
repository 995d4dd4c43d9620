/*
 * Contract for supplying an array of class names for a given Context.
 */
package com.mivorio.dev660523.app722882;

import android.content.Context;

public interface ClassNamesProvider {
    public String[] getClassNamesArray(Context ctx);
}
