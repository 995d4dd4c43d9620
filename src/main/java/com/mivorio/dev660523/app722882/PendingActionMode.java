package com.mivorio.dev660523.app722882;

/**
 * When an interstitial's pending action runs.
 */
final class PendingActionMode {
	private PendingActionMode() {
	}

	/**
	 * Kept 0 to 3 in this order; tests loop over the range and index by it.
	 */
	static final int RUN_FIRST = 0;
	static final int RUN_ON_SHOW = 1;
	static final int RUN_ON_DISMISS = 2;
	static final int RUN_ON_DISMISS_OR_FAIL = 3;
}
