package com.google.android.apps.youtube.core.client;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * The GData client as the remote control uses it: feeds of videos to queue, and batch lookups of
 * video ids (a List of ids in, a List of BatchEntry out).
 */
public interface YouTubeClient extends GDataClient {

  void requestVideo(String videoId, UserAuth auth, AsyncCallback callback);

  Requester getFeedRequester();

  Requester getAuthenticatedFeedRequester();

  Requester getVideoBatchRequester();
}
