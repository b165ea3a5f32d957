/*
 * Holds one screen record: an id, a display name and an optional lounge token, none of which
 * change after construction. The with methods build copies with one field replaced. Because equals
 * and hashCode use only the id, those copies still match the original in maps and sets. The record
 * crosses Android parcels as three strings: the id, the name and the token text. A null token is
 * written as a null string and read back as a null LoungeToken.
 */
package com.google.android.ytremote.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A screen known to the pairing server. Equality is by screen id only, so a renamed screen or one
 * carrying a lounge token is still the same screen.
 */
public final class CloudScreen implements Parcelable {

  /** How the remote may reach the screen; paired screens need a lounge token first. */
  public enum AccessType {
    /**
     * The only constant; getAccessType returns it for every screen, whatever its token.
     */
    PERMANENT
  }

  public static final Parcelable.Creator<CloudScreen> CREATOR =
      new Parcelable.Creator<CloudScreen>() {
        @Override
        public CloudScreen createFromParcel(Parcel in) {
          // The reads follow the order writeToParcel writes in (id, name, token); reordering
          // either side would swap the name and token values.
          String id = in.readString();
          String name = in.readString();
          String token = in.readString();
          return new CloudScreen(new ScreenId(id), name, token == null ? null : new LoungeToken(token));
        }

        @Override
        public CloudScreen[] newArray(int size) {
          return new CloudScreen[size];
        }
      };

  private final ScreenId screenId;
  private final String name;
  private final LoungeToken loungeToken;

  public CloudScreen(ScreenId screenId, String name, LoungeToken loungeToken) {
    this.screenId = screenId;
    this.name = name;
    this.loungeToken = loungeToken;
  }

  public ScreenId getScreenId() {
    return screenId;
  }

  public String getName() {
    return name;
  }

  public LoungeToken getLoungeToken() {
    return loungeToken;
  }

  public AccessType getAccessType() {
    return AccessType.PERMANENT;
  }

  /**
   * Id and token carry over, so the copy equals the original even though its name differs.
   */
  public CloudScreen withName(String name) {
    return new CloudScreen(screenId, name, loungeToken);
  }

  public CloudScreen withLoungeToken(LoungeToken loungeToken) {
    return new CloudScreen(screenId, name, loungeToken);
  }

  @Override
  public boolean equals(Object o) {
    // Name and token play no part here, so a screen with a token equals the same screen without
    // one.
    return o instanceof CloudScreen && screenId.equals(((CloudScreen) o).screenId);
  }

  @Override
  public int hashCode() {
    return screenId.hashCode();
  }

  @Override
  public String toString() {
    return name + " (" + screenId + ")";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The order must match createFromParcel; the token goes out as its string value, or as null
    // when absent.
    out.writeString(screenId.toString());
    out.writeString(name);
    out.writeString(loungeToken == null ? null : loungeToken.toString());
  }
}
