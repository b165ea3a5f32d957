package com.google.android.apps.youtube.core.model;

import android.net.Uri;

/**
 * A subscription to a channel: the channel's title and uri, and the uri that removes it.
 */
public final class Subscription {

  public final String title;
  public final Uri channelUri;
  public final Uri editUri;

  public Subscription(String title, Uri channelUri, Uri editUri) {
    this.title = title;
    this.channelUri = channelUri;
    this.editUri = editUri;
  }
}
