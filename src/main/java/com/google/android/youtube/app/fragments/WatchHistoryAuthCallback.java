/*
 * Starts the watch history load once a user is resolved. The auth is stored in the fragment's
 * userAuth field, and a history request built from it is handed to historyController. Cancel and
 * error are both ignored, so no request is made in those cases.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

final class WatchHistoryAuthCallback extends UserAuthCallback {
   final WatchHistoryFragment fragment;

   private WatchHistoryAuthCallback(WatchHistoryFragment fragment) {
      this.fragment = fragment;
   }

   WatchHistoryAuthCallback(WatchHistoryFragment fragment, byte ignored) {
      this(fragment);
   }

   @Override
   protected final void handleSuccess(UserAuth auth) {
      this.fragment.userAuth = auth;
      this.fragment.historyController.load(new GDataRequest[]{this.fragment.gdataClient.getRequestFactory().watchHistoryRequest(auth)});
   }

   @Override
   protected final void handleCancel() {}

   @Override
   protected final void handleError(String message, Exception exception) {}
}
