/*
 * Result of a clear-history request. Success empties the list held by historyController and shows
 * a long history_cleared toast. Failure goes to the fragment's error helper and leaves the list as
 * it was.
 */
package com.google.android.youtube.app.fragments;

import android.widget.Toast;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;

final class WatchHistoryClearCallback implements AsyncCallback {
   final WatchHistoryFragment fragment;

   WatchHistoryClearCallback(WatchHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onError(Object request, Exception exception) {
      this.fragment.errorHelper.showError(exception);
   }

   @Override
   public final void onResult(Object request, Object response) {
      this.fragment.historyController.clear();
      ToastUtil.showToast(this.fragment.application, R.string.history_cleared, Toast.LENGTH_LONG);
   }
}
