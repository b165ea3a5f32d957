/*
 * Result of a watch later request for one captured video. Success removes that video from
 * watchLaterAdapter, shows a long removed_from_watch_later toast, and then asks PrefetchService to
 * start if it can. An error only reaches the fragment's error helper, and the list and prefetch
 * are left alone.
 */
package com.google.android.youtube.app.fragments;

import android.widget.Toast;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;
import com.google.android.youtube.app.prefetch.PrefetchService;

final class WatchLaterAddCallback implements AsyncCallback {
   final WatchLaterFragment fragment;
   final Video video;

   WatchLaterAddCallback(WatchLaterFragment fragment, Video video) {
      this.fragment = fragment;
      this.video = video;
   }

   @Override
   public final void onError(Object request, Exception exception) {
      this.fragment.errorHelper.showError(exception);
   }

   @Override
   public final void onResult(Object request, Object response) {
      this.fragment.watchLaterAdapter.removeItem(this.video);
      ToastUtil.showToast(this.fragment.application, R.string.removed_from_watch_later, Toast.LENGTH_LONG);
      PrefetchService.startIfPossible(this.fragment.application);
   }
}
