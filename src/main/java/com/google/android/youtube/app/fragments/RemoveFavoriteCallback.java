/*
 * Receives the outcome of removing a video from favorites. On success the video is removed from
 * the fragment's adapter and a long toast confirms it. On failure the notifier shows the error and
 * the list is unchanged.
 */
package com.google.android.youtube.app.fragments;

import android.widget.Toast;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;

final class RemoveFavoriteCallback implements AsyncCallback {
  final MyFavoritesFragment fragment;
  final Video video;

  RemoveFavoriteCallback(MyFavoritesFragment fragment, Video video) {
    this.fragment = fragment;
    this.video = video;
  }

  @Override
  public void onError(Object request, Exception e) {
    fragment.notifier.showError(e);
  }

  @Override
  public void onResult(Object request, Object response) {
    fragment.videoAdapter.removeItem(video);
    ToastUtil.showToast(fragment.activity, R.string.favorite_removed, Toast.LENGTH_LONG);
  }
}
