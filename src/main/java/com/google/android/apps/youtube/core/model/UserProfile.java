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
  /** The uri the profile is fetched and shown by, and the self link of its fetched entry. */
  public final Uri uri;
  public final Uri selfUri;
  public final int subscribersCount;

  public UserProfile(String username, String channelId, String displayUsername,
      String plusUserId, Uri thumbnailUri, boolean isLightweight, Uri uri, Uri selfUri,
      int subscribersCount) {
    this.username = username;
    this.channelId = channelId;
    this.displayUsername = displayUsername;
    this.plusUserId = plusUserId;
    this.thumbnailUri = thumbnailUri;
    this.isLightweight = isLightweight;
    this.uri = uri;
    this.selfUri = selfUri;
    this.subscribersCount = subscribersCount;
  }
}
