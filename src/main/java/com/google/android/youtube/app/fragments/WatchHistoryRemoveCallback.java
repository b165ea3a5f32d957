/*
 * Result of removing one video from watch history. The video is captured at construction so that,
 * on success, that same item can be dropped from historyAdapter, followed by a long
 * removed_from_history toast. On failure, the error helper shows the exception and the list is
 * unchanged.
 */
package com.google.android.youtube.app.fragments;

import android.widget.Toast;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;

final class WatchHistoryRemoveCallback implements AsyncCallback {
   final WatchHistoryFragment fragment;
   final Video video;

   WatchHistoryRemoveCallback(WatchHistoryFragment fragment, Video video) {
      this.fragment = fragment;
      this.video = video;
   }

   @Override
   public final void onError(Object request, Exception exception) {
      this.fragment.errorHelper.showError(exception);
   }

   @Override
   public final void onResult(Object request, Object response) {
      this.fragment.historyAdapter.removeItem(this.video);
      ToastUtil.showToast(this.fragment.application, R.string.removed_from_history, Toast.LENGTH_LONG);
   }
}
