package com.google.android.apps.youtube.core.async;

import android.net.Uri;

import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * A GData feed or entry request: its uri and the auth to send with it (null when anonymous).
 */
public final class GDataRequest {

  public final Uri uri;
  public final UserAuth auth;

  public GDataRequest(Uri uri, UserAuth auth) {
    this.uri = Preconditions.checkNotNull(uri);
    this.auth = auth;
  }

  /**
   * The same request addressed to another uri, for example another page of the feed.
   */
  public GDataRequest withUri(Uri uri) {
    return new GDataRequest(uri, auth);
  }
}
