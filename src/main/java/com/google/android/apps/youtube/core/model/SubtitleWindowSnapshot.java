/*
 * Wraps a single string of window text and writes it to and reads it back from a Parcel through
 * CREATOR.
 */
package com.google.android.apps.youtube.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The text a subtitle window shows at one moment, sent to the overlay across a Binder.
 */
public final class SubtitleWindowSnapshot implements Parcelable {

  public static final Parcelable.Creator<SubtitleWindowSnapshot> CREATOR =
      new Parcelable.Creator<SubtitleWindowSnapshot>() {
        @Override
        public SubtitleWindowSnapshot createFromParcel(Parcel in) {
          // Reads back the one string writeToParcel writes; a null text comes back as null.
          return new SubtitleWindowSnapshot(in.readString());
        }

        @Override
        public SubtitleWindowSnapshot[] newArray(int size) {
          // Only allocates the typed array that the Parcelable machinery fills; its slots start
          // null.
          return new SubtitleWindowSnapshot[size];
        }
      };

  public final String text;

  public SubtitleWindowSnapshot(String text) {
    this.text = text;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(text);
  }
}
