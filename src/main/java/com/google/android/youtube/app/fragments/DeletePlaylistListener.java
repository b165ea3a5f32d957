/*
 * Popup-menu handler for the delete action on a playlist row: it stores the selected playlist in
 * the fragment's confirmation dialog and then shows that dialog.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.youtube.app.ui.PopupItemCallback;

final class DeletePlaylistListener implements PopupItemCallback {
  final MyPlaylistsFragment fragment;

  DeletePlaylistListener(MyPlaylistsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(Object data) {
    Playlist playlist = (Playlist) data;
    // If the fragment has no confirmation dialog, the selection is silently ignored.
    if (fragment.deletePlaylistDialog != null) {
      fragment.deletePlaylistDialog.setPlaylist(playlist);
      fragment.deletePlaylistDialog.show(fragment.activity.getSupportFragmentManager(), "DeletePlaylistDialogFragment");
    }
  }
}
