/*
 * Runs once the user has been asked to authorize playlist creation. On success it records an
 * analytics event and shows the fragment's create-playlist dialog. Errors go to the fragment's
 * notifier, and a cancel does nothing.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

final class CreatePlaylistAuthCallback extends UserAuthCallback {
  final MyPlaylistsFragment fragment;

  CreatePlaylistAuthCallback(MyPlaylistsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected void handleCancel() {
  }

  @Override
  protected void handleError(String errMessage, Exception exception) {
    fragment.notifier.showError(exception);
  }

  @Override
  protected void handleSuccess(UserAuth userAuth) {
    fragment.activity.getAnalytics().trackEvent("CreatePlaylist");
    fragment.createDialog.show(fragment.getFragmentManager(), "CreatePlaylistDialogFragment");
  }
}
