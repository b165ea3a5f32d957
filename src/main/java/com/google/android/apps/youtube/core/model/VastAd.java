package com.google.android.apps.youtube.core.model;

import android.net.Uri;

/**
 * An ad (VAST) played before a video; the player reports it when the ad starts.
 */
public final class VastAd {

  public final String id;
  public final String title;
  /** The ad's stream. */
  public final Uri mediaUri;
  /** The advertiser's page, for "learn more". */
  public final Uri clickThroughUri;

  public VastAd(String id, String title, Uri mediaUri, Uri clickThroughUri) {
    this.id = id;
    this.title = title;
    this.mediaUri = mediaUri;
    this.clickThroughUri = clickThroughUri;
  }
}
