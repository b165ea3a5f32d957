/*
 * Starts the channel list load for ChannelStoreCategoryFragment once a user is resolved. If the
 * fragment's forUser flag is set, it requests the signed-in user's channels; otherwise it requests
 * the channels of the fragment's category. Either request goes to channelsController. Cancel is
 * ignored, and errors go to the application's error helper.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

final class ChannelStoreAuthCallback extends UserAuthCallback {
   final ChannelStoreCategoryFragment fragment;

   private ChannelStoreAuthCallback(ChannelStoreCategoryFragment fragment) {
      this.fragment = fragment;
   }

   ChannelStoreAuthCallback(ChannelStoreCategoryFragment fragment, byte ignored) {
      this(fragment);
   }

   @Override
   protected final void handleSuccess(UserAuth auth) {
      if(this.fragment.forUser) {
         this.fragment.channelsController.load(new GDataRequest[]{this.fragment.gdataClient.getRequestFactory().userChannelsRequest(auth, 24)});
      } else {
         this.fragment.channelsController.load(new GDataRequest[]{this.fragment.gdataClient.getRequestFactory().categoryChannelsRequest(this.fragment.category)});
      }
   }

   @Override
   protected final void handleCancel() {}

   @Override
   protected final void handleError(String message, Exception exception) {
      this.fragment.getYouTubeApplication().getErrorHelper().showError(exception);
   }
}
