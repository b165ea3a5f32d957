/*
 * Starts the watch later load once a user is resolved. The auth is stored in the fragment's
 * userAuth field, and a watch later request built from it goes to watchLaterController. Cancel and
 * error do nothing, so no request is made in those cases.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

final class WatchLaterAuthCallback extends UserAuthCallback {
   final WatchLaterFragment fragment;

   private WatchLaterAuthCallback(WatchLaterFragment fragment) {
      this.fragment = fragment;
   }

   WatchLaterAuthCallback(WatchLaterFragment fragment, byte ignored) {
      this(fragment);
   }

   @Override
   protected final void handleSuccess(UserAuth auth) {
      this.fragment.userAuth = auth;
      this.fragment.watchLaterController.load(new GDataRequest[]{this.fragment.gdataClient.getRequestFactory().watchLaterRequest(auth)});
   }

   @Override
   protected final void handleCancel() {}

   @Override
   protected final void handleError(String message, Exception exception) {}
}
