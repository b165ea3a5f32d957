package com.google.android.apps.youtube.core.model;

import android.net.Uri;

/**
 * A channel search result: its author, counts and the uri of the author's profile.
 */
public final class Channel {

  public final String author;
  public final int videoCount;
  public final int subscriberCount;
  public final Uri userProfileUri;

  public Channel(String author, int videoCount, int subscriberCount, Uri userProfileUri) {
    this.author = author;
    this.videoCount = videoCount;
    this.subscriberCount = subscriberCount;
    this.userProfileUri = userProfileUri;
  }
}
