package com.google.android.apps.youtube.core.model;

import android.net.Uri;

/**
 * A user's public profile.
 */
public final class UserProfile {

  public final String username;
  public final String channelId;
  public final String displayUsername;
  /** The +Page id the account may act for, when the profile is one. */
  public final String plusUserId;
  public final Uri thumbnailUri;
  /** A profile without a channel of its own (no username or channel id of its own). */
  public final boolean isLightweight;

  public UserProfile(String username, String channelId, String displayUsername,
      String plusUserId, Uri thumbnailUri, boolean isLightweight) {
    this.username = username;
    this.channelId = channelId;
    this.displayUsername = displayUsername;
    this.plusUserId = plusUserId;
    this.thumbnailUri = thumbnailUri;
    this.isLightweight = isLightweight;
  }
}
