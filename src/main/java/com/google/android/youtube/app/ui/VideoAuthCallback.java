/*
 * A UserAuthCallback that is also the AsyncCallback of its own watch-history request: once
 * authorized it calls addToWatchHistory with itself as callback, so failures of either step are
 * only logged, while success and cancel do nothing.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.client.DataClient;
import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * Once the user is known, adds the watched video to the account's watch history.
 */
public final class VideoAuthCallback extends UserAuthCallback implements AsyncCallback {

  private final String videoId;
  private final DataClient dataClient;

  public VideoAuthCallback(String videoId, Activity activity, DataClient dataClient,
      ErrorHelper errorHelper) {
    this.videoId = videoId;
    this.dataClient = dataClient;
  }

  @Override
  protected void handleSuccess(UserAuth auth) {
    // Passing this sends the request's outcome to onResult and onError below.
    dataClient.addToWatchHistory(videoId, auth, this);
  }

  @Override
  protected void handleCancel() {
  }

  @Override
  protected void handleError(String account, Exception exception) {
    // Authorization failure is logged, not shown to the user.
    L.warn("no account for the watch history", exception);
  }

  @Override
  public void onResult(Object request, Object result) {
  }

  @Override
  public void onError(Object request, Exception error) {
    L.warn("watch history not updated", error);
  }
}
