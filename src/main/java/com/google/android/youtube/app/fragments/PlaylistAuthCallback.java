/*
 * Authorization callback for opening a playlist. On success it starts two separate loads with the
 * same credentials: the playlist's own details go to the fragment's response listener, and its
 * videos go to the videos helper.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

final class PlaylistAuthCallback extends UserAuthCallback {
  final PlaylistFragment fragment;

  private PlaylistAuthCallback(PlaylistFragment fragment) {
    this.fragment = fragment;
  }

  PlaylistAuthCallback(PlaylistFragment fragment, byte unused) {
    this(fragment);
  }

  @Override
  protected void handleCancel() {
    // Without credentials nothing can be loaded, so a cancel closes the pane.
    this.fragment.host.closePane(true);
  }

  @Override
  protected void handleError(String errMessage, Exception exception) {
    this.fragment.notifier.showError(exception);
    // The error is shown first, and then the pane is closed just as for a cancel.
    this.fragment.host.closePane(true);
  }

  @Override
  protected void handleSuccess(UserAuth userAuth) {
    this.fragment.appClient.requestPlaylist(this.fragment.playlistUri, userAuth, this.fragment.responseListener);
    GDataRequest videosRequest = this.fragment.appClient.getRequestFactory().playlistVideos(this.fragment.playlistUri, userAuth);
    this.fragment.videosHelper.load(new GDataRequest[] { videosRequest });
  }
}
