package com.google.android.youtube.app.adapter;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.UserProfile;

/**
 * After authentication, fetches the profile again and hands it to ProfileLookupCallback with the
 * auth and flag.
 */
final class ChannelStoreSubscribeCallback extends UserAuthCallback {
   final ChannelStoreItemRendererFactory factory;
   private final boolean flag;
   private final ChannelStoreItemViewHolder authorizer;
   private final UserProfile profile;

   private ChannelStoreSubscribeCallback(ChannelStoreItemRendererFactory factory, ChannelStoreItemViewHolder authorizer, UserProfile profile, boolean flag) {
      this.factory = factory;
      this.authorizer = authorizer;
      this.profile = profile;
      this.flag = flag;
   }

   @Override
   protected final void handleSuccess(UserAuth userAuth) {
      ProfileLookupCallback lookupCallback = new ProfileLookupCallback(this.factory, userAuth, this.profile, this.authorizer, this.flag);
      // The response is delivered through ActivityCallbacks bound to the factory's activity.
      this.factory.client.requestUserProfile(this.profile.uri, ActivityCallbacks.wrap(this.factory.activity, lookupCallback));
   }

   @Override
   protected final void handleCancel() {
      // A cancel puts the row back and an error only logs, so the click has no effect.
      L.log("Ignoring click due to not authenticated");
      if (this.flag) {
         this.factory.setUnsubscribed(this.authorizer, this.profile);
      } else {
         this.factory.setSubscribed(this.authorizer, this.profile, null);
      }
   }

   @Override
   protected final void handleError(String message, Exception exception) {
      L.log("Ignoring click due to authentication error");
   }

   ChannelStoreSubscribeCallback(ChannelStoreItemRendererFactory factory, ChannelStoreItemViewHolder authorizer, UserProfile profile, boolean flag, byte ignored) {
      this(factory, authorizer, profile, flag);
   }
}
