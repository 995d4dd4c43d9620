/*
 * Base class for interstitial ad helpers. showInterstitial stores a Runnable and runs it at the
 * moment chosen by the subclass's getAdState mode: before showing, at once when no ad is available
 * or the mode is RUN_ON_SHOW, on dismissal, or on dismissal or failure. Subclasses must call
 * onAdDismissed and onAdFailedToShow from their ad callbacks for the later modes to run. The
 * static fields keep audio-pause tracking shared by all helpers.
 */
package com.mivorio.dev660523.app722882;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base class for interstitial helper implementations.
 */

public abstract class InterstitialHelperBase {
    static boolean waitingForPause = false;
    static AudioItem lastPausedItem = null;
    static AudioServiceReceiver audioReceiver;
    static Context appContext = null;
    private Runnable pendingAction = null;
    boolean enabled = true;

    protected void onReset() {
    }

    /**
     * Clearing after running means each stored action runs at most once, even when several
     * triggers fire. For example, in RUN_FIRST mode with no ad available, the second call finds
     * null and only the banner refresh repeats.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Use this method to request an interstitial ad be shown. Set your pending action here.
     *
     * @param pendingAction The runnable object containing the code to run around the interstitial,
     *                      depending on the pending action mode.
     * @return true if the ad can be shown
     */
    public final boolean showInterstitial(Runnable pendingAction) {
        boolean result = false;
        this.pendingAction = pendingAction;
        if (getAdState() == PendingActionMode.RUN_FIRST) {
            runPendingAction();
            AdBanner.refresh();
        }
        result = isAvailable();
        // When no ad is available, the action runs now whatever the mode, since no dismiss or
        // failure callback will follow.
        if (!result || (getAdState() == PendingActionMode.RUN_ON_SHOW)) {
            runPendingAction();
            AdBanner.refresh();
        }
        return result;
    }

    protected final void onAdDismissed() {
        // Both dismiss modes run the action here; the banner is refreshed in every mode.
        if ((getAdState() == PendingActionMode.RUN_ON_DISMISS) || (getAdState() == PendingActionMode.RUN_ON_DISMISS_OR_FAIL)) {
            runPendingAction();
        }
        AdBanner.refresh();
    }

    protected final void onAdFailedToShow() {
        if (getAdState() == PendingActionMode.RUN_ON_DISMISS_OR_FAIL) {
            runPendingAction();
        }
        AdBanner.refresh();
    }

    protected abstract boolean isLoaded();

    protected abstract int getAdState();

    protected abstract void load();

    // Tries to show the interstitial.
    protected abstract boolean tryShow(Activity context);

    protected abstract boolean isAvailable();

    /**
     * When the broadcast's playback state is Paused and waitingForPause is set, stores the
     * intent's parcelable item in lastPausedItem and clears the flag, so only the first pause
     * after the flag is set is recorded.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent != null) && ("".equals(intent.getAction()))) {
                String state = intent.getStringExtra("");
                Playback.PlaybackState audioState = Playback.PlaybackState.valueOf(state);
                switch (audioState) {
                    case Paused:
                        if (waitingForPause) {
                            lastPausedItem = intent.getParcelableExtra("");
                            waitingForPause = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
