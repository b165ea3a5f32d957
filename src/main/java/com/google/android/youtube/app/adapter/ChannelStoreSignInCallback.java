/*
 * Handles the result of a sign-in started from the channel store. On success it starts a
 * RequestTask that loads the signed-in user's subscriptions page, and on cancel or error it clears
 * the factory's inProgress flag.
 */
package com.google.android.youtube.app.adapter;

import android.net.Uri;

import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.youtube.app.task.RequestTask;

final class ChannelStoreSignInCallback extends UserAuthCallback {
   final ChannelStoreItemRendererFactory factory;

   private ChannelStoreSignInCallback(ChannelStoreItemRendererFactory factory) {
      this.factory = factory;
   }

   @Override
   protected final void handleSuccess(UserAuth userAuth) {
      // Success leaves inProgress as it is; only cancel and error reset it here.
      Requester requester = this.factory.client.getSubscriptionPageRequester();
      Uri uri = this.factory.client.getRequestFactory().subscriptionsUri();
      RequestTask subscriptionsTask = new RequestTask(this.factory.client, requester, this.factory.activity, this.factory.handler, userAuth);
      subscriptionsTask.execute(uri);
   }

   @Override
   protected final void handleCancel() {
      this.factory.inProgress = false;
   }

   @Override
   protected final void handleError(String message, Exception exception) {
      this.factory.inProgress = false;
   }

   ChannelStoreSignInCallback(ChannelStoreItemRendererFactory factory, byte ignored) {
      this(factory);
   }
}
