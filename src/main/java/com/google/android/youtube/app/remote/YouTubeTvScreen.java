/*
 * Pairs a paired screen with an optional local DIAL device and passes them between components as a
 * Parcelable. The parcel holds the screen first, then only the device's SSDP id, and reading
 * rebuilds both in that order. Equality, hashing and the shown name depend on the paired screen
 * alone.
 */
package com.google.android.youtube.app.remote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.DialDevice;
import com.google.android.ytremote.model.SsdpId;

/**
 * A TV screen: a paired screen of the pairing server, and the TV's device on the local network
 * once it is known. Either may be missing.
 */
public final class YouTubeTvScreen implements RemoteScreen, Parcelable {

  public static final Parcelable.Creator<YouTubeTvScreen> CREATOR =
      new Parcelable.Creator<YouTubeTvScreen>() {
        @Override
        public YouTubeTvScreen createFromParcel(Parcel in) {
          CloudScreen screen = in.readParcelable(CloudScreen.class.getClassLoader());
          String ssdpId = in.readString();
          // A null string means no device was written, so the screen comes back without one.
          return new YouTubeTvScreen(screen, ssdpId == null ? null : new DialDevice(new SsdpId(ssdpId)));
        }

        @Override
        public YouTubeTvScreen[] newArray(int size) {
          return new YouTubeTvScreen[size];
        }
      };

  private final CloudScreen screen;
  private final DialDevice device;

  public YouTubeTvScreen(CloudScreen screen) {
    this(screen, null);
  }

  public YouTubeTvScreen(CloudScreen screen, DialDevice device) {
    this.screen = screen;
    this.device = device;
  }

  public boolean hasScreen() {
    return screen != null;
  }

  public CloudScreen getScreen() {
    return screen;
  }

  public boolean hasDevice() {
    return device != null;
  }

  public DialDevice getDevice() {
    return device;
  }

  @Override
  public String getScreenName() {
    return screen == null ? null : screen.getName();
  }

  @Override
  public boolean mustShowLockScreenControls() {
    return true;
  }

  /** Screens are equal when their paired screens are; the device doesn't count. */
  @Override
  public boolean equals(Object o) {
    // Two objects that both lack a paired screen are equal, whatever their devices.
    return o instanceof YouTubeTvScreen && (screen == null
        ? ((YouTubeTvScreen) o).screen == null : screen.equals(((YouTubeTvScreen) o).screen));
  }

  @Override
  public int hashCode() {
    // Kept in step with equals: the device is left out here too, and a missing screen hashes to 0.
    return screen == null ? 0 : screen.hashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(screen, flags);
    // Writing null for a missing device is what lets createFromParcel tell the two cases apart.
    out.writeString(device == null ? null : device.getSsdpId().toString());
  }
}
