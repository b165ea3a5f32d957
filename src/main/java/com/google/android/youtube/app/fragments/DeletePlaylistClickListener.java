/*
 * Handles the buttons of the delete-playlist confirmation dialog. Only the positive button calls
 * the static deletePlaylist on the owning dialog fragment, and every other button does nothing
 * here.
 */
package com.google.android.youtube.app.fragments;

import android.content.DialogInterface;

final class DeletePlaylistClickListener implements DialogInterface.OnClickListener {
  final MyPlaylistsFragment.DeletePlaylistDialogFragment fragment;

  DeletePlaylistClickListener(MyPlaylistsFragment.DeletePlaylistDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE)
      MyPlaylistsFragment.DeletePlaylistDialogFragment.deletePlaylist(fragment);
  }
}
