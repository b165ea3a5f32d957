/*
 * Carries a major and a minor protocol version as a Parcelable, so ExtrasReader can read it back
 * from connector extras with this CREATOR.
 */
package com.google.android.youtube.athome.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The protocol version a screen announces in its connector extras.
 */
public final class VersionInfo implements Parcelable {

  public static final Parcelable.Creator<VersionInfo> CREATOR =
      new Parcelable.Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel parcel) {
          // Reads major and then minor, the order writeToParcel writes them; swapping either side
          // would swap the two numbers.
          return new VersionInfo(parcel.readInt(), parcel.readInt());
        }

        @Override
        public VersionInfo[] newArray(int size) {
          return new VersionInfo[size];
        }
      };

  public final int majorVersion;
  public final int minorVersion;

  public VersionInfo(int majorVersion, int minorVersion) {
    this.majorVersion = majorVersion;
    this.minorVersion = minorVersion;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(majorVersion);
    parcel.writeInt(minorVersion);
  }

  @Override
  public String toString() {
    // For major 2 and minor 1 this gives "2.1".
    return majorVersion + "." + minorVersion;
  }
}
