/*
 * Popup-menu handler for removing a video from a playlist. It disables the options menu first,
 * then asks the user authorizer for credentials with a RemoveFromPlaylistRequest, which turns the
 * menu back on when it finishes.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.app.ui.PopupItemCallback;

final class RemoveFromPlaylistListener implements PopupItemCallback {
  final PlaylistFragment fragment;

  RemoveFromPlaylistListener(PlaylistFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(Object data) {
    Video video = (Video) data;
    this.fragment.optionsMenu.setEnabled(false);
    this.fragment.userAuthorizer.authorize(this.fragment.host,
        new RemoveFromPlaylistRequest(this.fragment, video));
  }
}
