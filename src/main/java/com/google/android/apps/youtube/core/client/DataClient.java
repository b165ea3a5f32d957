package com.google.android.apps.youtube.core.client;

import android.net.Uri;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * The GData client as the watch page and channel rows use it; also handed on as the
 * {@link YouTubeClient}.
 */
public interface DataClient extends YouTubeClient, MediaClient, NotifyingClient {

  Requester getPlaylistRequester();

  Requester getAuthPlaylistRequester();

  void requestUserProfile(Uri profileUri, AsyncCallback callback);

  /** Adds the video to the account's watch history. */
  void addToWatchHistory(String videoId, UserAuth auth, AsyncCallback callback);
}
