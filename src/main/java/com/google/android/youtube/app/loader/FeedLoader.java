package com.google.android.youtube.app.loader;

import android.app.Activity;
import android.net.Uri;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.client.YouTubeClient;
import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * Loads a feed through a requester, with the given auth (null for an anonymous request); the
 * callback gets the request and the feed's page.
 */
public final class FeedLoader {

  private final Requester requester;
  private final AsyncCallback callback;
  private final UserAuth auth;

  public FeedLoader(YouTubeClient client, Requester requester, Activity activity,
      AsyncCallback callback, UserAuth auth) {
    this.requester = requester;
    this.callback = callback;
    this.auth = auth;
  }

  public void load(Uri feedUri) {
    requester.request(new GDataRequest(feedUri, auth), callback);
  }
}
