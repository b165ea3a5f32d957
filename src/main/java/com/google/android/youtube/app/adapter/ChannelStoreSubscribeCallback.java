/*
 * Carries a subscribe or unsubscribe click on a channel store row through user authentication. The
 * row's view holder, the profile and the requested direction are kept, so each outcome acts on the
 * same row. On success the lookup result is delivered through the factory's activity, on cancel
 * the row is reset, and an authentication error is only logged.
 */
package com.google.android.youtube.app.adapter;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.UserProfile;

/**
 * After authentication, fetches the profile again and hands it to ProfileLookupCallback with the
 * auth and the subscribe flag.
 */
final class ChannelStoreSubscribeCallback extends UserAuthCallback {
   final ChannelStoreItemRendererFactory factory;
   private final boolean subscribe;
   private final ChannelStoreItemViewHolder viewHolder;
   private final UserProfile profile;

   private ChannelStoreSubscribeCallback(ChannelStoreItemRendererFactory factory, ChannelStoreItemViewHolder viewHolder, UserProfile profile, boolean subscribe) {
      this.factory = factory;
      this.viewHolder = viewHolder;
      this.profile = profile;
      this.subscribe = subscribe;
   }

   @Override
   protected final void handleSuccess(UserAuth userAuth) {
      ProfileLookupCallback lookupCallback = new ProfileLookupCallback(this.factory, userAuth, this.profile, this.viewHolder, this.subscribe);
      // ActivityCallbacks.wrap ties the lookup callback to the factory's activity rather than
      // calling it directly.
      this.factory.client.requestUserProfile(this.profile.uri, ActivityCallbacks.wrap(this.factory.activity, lookupCallback));
   }

   @Override
   protected final void handleCancel() {
      // A cancel puts the row back and an error only logs, so the click has no effect.
      L.log("Ignoring click due to not authenticated");
      // subscribe is the action that was requested, so the row is set to the opposite state: a
      // canceled subscribe leaves it unsubscribed, and a canceled unsubscribe marks it subscribed
      // again with null as setSubscribed's third argument.
      if (this.subscribe) {
         this.factory.setUnsubscribed(this.viewHolder, this.profile);
      } else {
         this.factory.setSubscribed(this.viewHolder, this.profile, null);
      }
   }

   @Override
   protected final void handleError(String message, Exception exception) {
      L.log("Ignoring click due to authentication error");
   }

   ChannelStoreSubscribeCallback(ChannelStoreItemRendererFactory factory, ChannelStoreItemViewHolder viewHolder, UserProfile profile, boolean subscribe, byte ignored) {
      this(factory, viewHolder, profile, subscribe);
   }
}
