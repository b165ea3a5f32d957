/*
 * Receives the fetched user profile for one channel row and passes it to that row's avatar
 * renderer, but only while the row still expects this callback.
 */
package com.google.android.youtube.app.adapter;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.UserProfile;

final class ChannelAvatarCallback implements AsyncCallback {
   private int position;
   final ChannelRenderer holder;

   private ChannelAvatarCallback(ChannelRenderer holder, int position) {
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onError(Object request, Exception e) {}

   @Override
   public final void onResult(Object request, Object response) {
      UserProfile userProfile = (UserProfile)response;
      // Each render of the row replaces pendingCallback, so a late profile for an item the row
      // showed earlier fails this identity check and is dropped.
      if(this.holder.pendingCallback == this) {
         this.holder.avatarRenderer.render(this.position, userProfile);
      }

   }

   ChannelAvatarCallback(ChannelRenderer holder, int position, byte ignored) {
      this(holder, position);
   }
}
