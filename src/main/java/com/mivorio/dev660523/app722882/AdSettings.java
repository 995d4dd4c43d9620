/*
 * Holds only the ad Placement enum, whose one value is CONTENT.
 */
package com.mivorio.dev660523.app722882;

final class AdSettings {
	private AdSettings() {
	}

	enum Placement { CONTENT }
}
