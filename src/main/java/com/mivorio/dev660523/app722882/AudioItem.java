package com.mivorio.dev660523.app722882;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of audio, as the audio service's broadcasts carry it.
 */
public class AudioItem implements Parcelable {
	@Override
	public int describeContents() {
		// Zero, as no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
	}
}
