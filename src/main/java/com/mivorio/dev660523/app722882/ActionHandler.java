package com.mivorio.dev660523.app722882;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An action that a screen may offer, bound to a view or added to a container.
 */
public abstract class ActionHandler {
	/**
	 * Whether this action may be offered at all.
	 */
	protected abstract boolean isAvailable();

	protected abstract boolean bindView(Activity activity, View view);

	protected abstract int getType();

	public abstract boolean addToContainer(Activity activity, ViewGroup viewGroup, int flags);
}
