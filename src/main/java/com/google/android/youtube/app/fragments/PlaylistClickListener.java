/*
 * Popup action for playlist results: the selected Playlist is played through the fragment's
 * navigator from its contentUri at index 0, tagged with the PLAYLISTS watch feature.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.youtube.app.ui.PopupItemCallback;

final class PlaylistClickListener implements PopupItemCallback {
   final ResultsFragment fragment;

   PlaylistClickListener(ResultsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemSelected(Object item) {
      Playlist playlist = (Playlist)item;
      this.fragment.navigator.playPlaylist(playlist.contentUri, 0, false, WatchFeature.PLAYLISTS);
   }
}
