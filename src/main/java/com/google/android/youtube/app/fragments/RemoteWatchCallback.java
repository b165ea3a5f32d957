/*
 * Routes the result of a video fetch for the remote watch dialog: a loaded video goes to the
 * dialog's static showVideo, and any error goes to its static showError.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Video;

final class RemoteWatchCallback implements AsyncCallback {
  final RemoteWatchDialogFragment fragment;

  RemoteWatchCallback(RemoteWatchDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(Object request, Exception error) {
    RemoteWatchDialogFragment.showError(fragment);
  }

  @Override
  public void onResult(Object request, Object response) {
    Video video = (Video) response;
    RemoteWatchDialogFragment.showVideo(fragment, video);
  }
}
