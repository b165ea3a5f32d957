package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.youtube.app.AppNavigator;

/**
 * A {@link PlaylistClickListener} which navigates to the playlist given a click.
 */
final class PlaylistNavigator implements PlaylistClickListener {
  final AppNavigator navigator;

  PlaylistNavigator(AppNavigator navigator) {
    this.navigator = navigator;
  }

  @Override
  public void onPlaylistClick(Playlist playlist) {
    // Navigates by the playlist's content URI.
    navigator.openPlaylist(playlist.contentUri, false);
  }
}
