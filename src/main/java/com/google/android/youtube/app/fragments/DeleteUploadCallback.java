/*
 * Receives the outcome of deleting an uploaded video. It removes every adapter item matching the
 * stored filter and shows a "video deleted" toast. An error whose message is exactly "Not Found"
 * is handled the same way, with the toast shown first; a null or differently worded message counts
 * as a real failure.
 */
package com.google.android.youtube.app.fragments;

import android.widget.Toast;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;

final class DeleteUploadCallback implements AsyncCallback {
  final MyUploadsFragment fragment;
  final VideoMatchFilter videoFilter;

  DeleteUploadCallback(MyUploadsFragment fragment, VideoMatchFilter videoFilter) {
    this.fragment = fragment;
    this.videoFilter = videoFilter;
  }

  @Override
  public void onError(Object request, Exception error) {
    // A video that no longer exists is treated as deleted.
    if ("Not Found".equals(error.getMessage())) {
      ToastUtil.showToast(fragment.activity, R.string.video_deleted, Toast.LENGTH_LONG);
      fragment.videoAdapter.removeMatching(videoFilter);
    } else {
      // Any other failure leaves the list untouched and is shown through the fragment's notifier.
      fragment.notifier.showError(error);
    }
  }

  @Override
  public void onResult(Object request, Object response) {
    fragment.videoAdapter.removeMatching(videoFilter);
    ToastUtil.showToast(fragment.activity, R.string.video_deleted, Toast.LENGTH_LONG);
  }
}
