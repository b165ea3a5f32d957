/*
 * Authorization callback that loads the user's own playlists. On success it keeps the credentials
 * on the fragment and passes one playlists request to the playlists controller. Errors and cancels
 * are dropped without any feedback.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

final class PlaylistsAuthCallback extends UserAuthCallback {
  final MyPlaylistsFragment fragment;

  private PlaylistsAuthCallback(MyPlaylistsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The byte parameter is unused and only makes this constructor's signature distinct from the
   * private one.
   */
  PlaylistsAuthCallback(MyPlaylistsFragment fragment, byte unused) {
    this(fragment);
  }

  @Override
  protected void handleCancel() {
  }

  @Override
  protected void handleError(String errMessage, Exception e) {
  }

  @Override
  protected void handleSuccess(UserAuth userAuth) {
    this.fragment.userAuth = userAuth;

    GDataRequest playlistsRequest = fragment.gdataClient.getRequestFactory().playlists(userAuth);
    fragment.playlistsController.load(new GDataRequest[] { playlistsRequest });
  }
}
