package com.google.android.youtube.athome.common;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads values that a connector stores in its extras as marshalled parcels, so that no class
 * loader of the sender is needed.
 */
public final class ExtrasReader {

  private final Bundle extras;

  public ExtrasReader(Bundle extras) {
    this.extras = extras;
  }

  /** Returns null when the key is absent. */
  public Object read(String key, Parcelable.Creator<?> creator) {
    byte[] bytes = extras.getByteArray(key);
    if (bytes == null) {
      return null;
    }
    Parcel parcel = Parcel.obtain();
    try {
      parcel.unmarshall(bytes, 0, bytes.length);
      parcel.setDataPosition(0);
      return creator.createFromParcel(parcel);
    } finally {
      parcel.recycle();
    }
  }
}
