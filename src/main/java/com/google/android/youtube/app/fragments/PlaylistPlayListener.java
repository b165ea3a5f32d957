/*
 * Popup-menu handler that plays the selected playlist from its first item through the fragment's
 * watch navigator. It passes true for authentication and tags the playback with the PLAYLISTS
 * feature.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.youtube.app.ui.PopupItemCallback;

final class PlaylistPlayListener implements PopupItemCallback {
  final MyPlaylistsFragment fragment;

  PlaylistPlayListener(MyPlaylistsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(Object data) {
    Playlist playlist = (Playlist) data;
    fragment.watchNavigator.playPlaylist(playlist.contentUri, 0, true, WatchFeature.PLAYLISTS);
  }
}
