/*
 * Removes one video from a playlist in two stages. As an authorization callback it receives the
 * credentials and sends the removal request; as an async callback it receives that request's
 * result. Every ending path turns the fragment's options menu back on: cancel, auth error, request
 * error and success.
 */
package com.google.android.youtube.app.fragments;

import android.widget.Toast;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;

final class RemoveFromPlaylistRequest extends UserAuthCallback implements AsyncCallback {
  final PlaylistFragment fragment;
  final Video video;

  public RemoveFromPlaylistRequest(PlaylistFragment fragment, Video video) {
    this.fragment = fragment;
    this.video = video;
  }

  @Override
  protected void handleCancel() {
    fragment.optionsMenu.setEnabled(true);
  }

  @Override
  protected void handleError(String errMessage, Exception e) {
    fragment.notifier.showError(e);
    fragment.optionsMenu.setEnabled(true);
  }

  @Override
  protected void handleSuccess(UserAuth userAuth) {
    // Passing this as the result callback routes the removal outcome to onError or onResult below,
    // wrapped with the host activity.
    this.fragment.appClient.removePlaylistVideo(this.video.editUri, userAuth,
        ActivityCallbacks.wrap(this.fragment.host, this));
  }

  @Override
  public void onError(Object request, Exception error) {
    L.error("Error deleting from playlist", error);
    fragment.notifier.showError(error);
    fragment.optionsMenu.setEnabled(true);
  }

  @Override
  public void onResult(Object request, Object response) {
    ToastUtil.showToast(fragment.host, R.string.playlist_removed, Toast.LENGTH_LONG);
    // Removes every adapter item whose edit URI equals this video's edit URI; VideoEntryFilter
    // reads the video field of this request.
    fragment.videoAdapter.removeMatching(new VideoEntryFilter(this));
    fragment.optionsMenu.setEnabled(true);
  }
}
