/*
 * ActionHandler that stays inert: each of its four overrides returns a constant, false from the
 * three boolean ones and 0 from getType.
 */
package com.mivorio.dev660523.app722882;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoopClickHandler extends ActionHandler {
	@Override
	protected final boolean isAvailable() {
		return false;
	}
	
	@Override
	protected final boolean bindView(final Activity activity, final View view) {
		return false;
	}

	@Override
	protected final int getType() {
		return 0;
	}

	@Override
	public final boolean addToContainer(final Activity activity, final ViewGroup viewGroup, final int flags) {
		// The activity, container and flags are ignored, and the container is left untouched.
		return false;
	}
}
