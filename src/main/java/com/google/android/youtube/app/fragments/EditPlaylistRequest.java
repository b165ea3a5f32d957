/*
 * Authorization callback that deletes a playlist. On success it asks the fragment's GData client
 * to delete the playlist at its edit URI, and the result goes to the callback supplied at
 * construction.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.apps.youtube.core.model.UserAuth;

final class EditPlaylistRequest extends UserAuthCallback {
  final MyPlaylistsFragment fragment;
  final Playlist playlist;
  final AsyncCallback callback;

  EditPlaylistRequest(MyPlaylistsFragment fragment, Playlist playlist,
      AsyncCallback callback) {
    this.fragment = fragment;
    this.playlist = playlist;
    this.callback = callback;
  }

  @Override
  protected void handleCancel() {
  }

  @Override
  protected void handleError(String errMessage, Exception exception) {
    // An authorization failure is shown through the notifier; a cancel returns quietly without
    // sending any request.
    fragment.notifier.showError(exception);
  }

  @Override
  protected void handleSuccess(UserAuth userAuth) {
    fragment.gdataClient.deletePlaylist(playlist.editUri, userAuth, callback);
  }
}
