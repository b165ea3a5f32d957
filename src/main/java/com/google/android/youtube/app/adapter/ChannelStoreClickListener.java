/*
 * Opens the channel page for a clicked row: it reads the UserProfile stored as the clicked view's
 * tag and passes that profile's URI to the factory's channel navigator.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;

import com.google.android.apps.youtube.core.model.UserProfile;

final class ChannelStoreClickListener implements View.OnClickListener {
   final ChannelStoreItemRendererFactory factory;

   private ChannelStoreClickListener(ChannelStoreItemRendererFactory factory) {
      this.factory = factory;
   }

   @Override
   public final void onClick(View view) {
      // The tag must hold a UserProfile, or this cast fails.
      UserProfile profile = (UserProfile)view.getTag();
      this.factory.channelNavigator.showChannel(profile.uri);
   }

   ChannelStoreClickListener(ChannelStoreItemRendererFactory factory, byte ignored) {
      this(factory);
   }
}
