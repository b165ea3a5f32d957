/*
 * Receives the result of a playlist delete request. On success it drops that playlist from the
 * fragment's list adapter and shows a long toast. On failure it hands the exception to the
 * fragment's notifier and leaves the list unchanged.
 */
package com.google.android.youtube.app.fragments;

import android.widget.Toast;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;

final class DeletePlaylistCallback implements AsyncCallback {
  final MyPlaylistsFragment fragment;
  final Playlist playlist;

  DeletePlaylistCallback(MyPlaylistsFragment fragment, Playlist playlist) {
    this.fragment = fragment;
    this.playlist = playlist;
  }

  @Override
  public void onError(Object request, Exception error) {
    fragment.notifier.showError(error);
  }

  @Override
  public void onResult(Object request, Object response) {
    fragment.playlistAdapter.removeItem(playlist);
    ToastUtil.showToast(fragment.activity, R.string.playlist_deleted, Toast.LENGTH_LONG);
  }
}
