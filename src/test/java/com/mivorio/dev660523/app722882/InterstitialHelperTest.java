/*
 * Tests InterstitialHelperBase through a minimal subclass whose ad is either loaded or absent. The
 * subclass is its own pending action and counts each run. For each of the four PendingActionMode
 * values, with and without an ad, one test checks how many times the action has run after each
 * step. Another test drives AudioServiceReceiver and checks the base's static pause state.
 */
package com.mivorio.dev660523.app722882;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperTest {
	/**
	 * An ad helper as one extends the base, with its pending action mode and whether an ad is there;
	 * it is its own pending action and counts its runs.
	 */
	private static final class Helper extends InterstitialHelperBase implements Runnable {
		private final int mode;
		private final boolean available;
		private int runs = 0;

		Helper(final int mode, final boolean available) {
			this.mode = mode;
			this.available = available;
		}

		@Override
		protected boolean isLoaded() {
			return available;
		}

		@Override
		protected int getAdState() {
			return mode;
		}

		@Override
		protected void load() {
		}

		@Override
		protected boolean tryShow(final Activity context) {
			return available;
		}

		@Override
		protected boolean isAvailable() {
			return available;
		}

		@Override
		public void run() {
			runs++;
		}
	}

	@Test
	public void thePendingActionRunsOnceAtItsModesTurnOrAtOnceWithoutAnAd() {
		// Runs counted after showInterstitial, onAdFailedToShow, onAdDismissed and onAdDismissed again.
		final int[][] withAd = { { 1, 1, 1, 1 }, { 1, 1, 1, 1 }, { 0, 0, 1, 1 }, { 0, 1, 1, 1 } };
		// Without an ad, every mode runs the action at once and showInterstitial returns false.
		for (boolean available : new boolean[] { true, false }) {
			for (int mode = PendingActionMode.RUN_FIRST; mode <= PendingActionMode.RUN_ON_DISMISS_OR_FAIL; mode++) {
				final Helper helper = new Helper(mode, available);
				// The helper passes itself as the pending action, so runs counts exactly the
				// action's calls.
				assertEquals(available, helper.showInterstitial(helper));
				final int shown = helper.runs;
				helper.onAdFailedToShow();
				final int failed = helper.runs;
				helper.onAdDismissed();
				final int dismissed = helper.runs;
				helper.onAdDismissed();
				assertArrayEquals("mode " + mode + ", ad " + available, available ? withAd[mode] : new int[] { 1, 1, 1, 1 },
								new int[] { shown, failed, dismissed, helper.runs });
			}
		}

		// A fresh helper covers the other path of RUN_ON_DISMISS_OR_FAIL: with no failure, the
		// dismissal alone runs it once.
		final Helper orFail = new Helper(PendingActionMode.RUN_ON_DISMISS_OR_FAIL, true);
		orFail.showInterstitial(orFail);
		orFail.onAdDismissed();
		assertEquals(1, orFail.runs);
	}

	@Test
	public void audioReceiverTakesOnlyTheFirstPauseWhileWaiting() {
		final InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
		// The receiver works on static fields of the base, so the test sets them directly; their
		// values outlive this test.
		InterstitialHelperBase.waitingForPause = true;
		InterstitialHelperBase.lastPausedItem = new AudioItem();
		// A broadcast that isn't a pause leaves the receiver still waiting.
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Playing"));
		assertTrue(InterstitialHelperBase.waitingForPause);

		// The first pause while waiting clears the flag and replaces lastPausedItem with whatever
		// item the broadcast carries.
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Paused"));
		assertFalse(InterstitialHelperBase.waitingForPause);
		// The state and the item share the code's one extra name, so no item comes with it.
		assertNull(InterstitialHelperBase.lastPausedItem);

		// With the wait over, a further pause must leave the stored item as it is.
		final AudioItem kept = new AudioItem();
		InterstitialHelperBase.lastPausedItem = kept;
		receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Paused"));
		assertSame(kept, InterstitialHelperBase.lastPausedItem);
	}
}
