/*
 * Runnable that starts the stored Intent from the stored Context when run, so an activity launch
 * can be handed to anything that accepts a Runnable.
 */
package com.mivorio.dev660523.app722882;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;
    public StartActivityRunnable(final Context context, final Intent intent) {
        this.context = context;
        this.intent = intent;
    }
    
    public void run() {
        this.context.startActivity(this.intent);
    }
}
