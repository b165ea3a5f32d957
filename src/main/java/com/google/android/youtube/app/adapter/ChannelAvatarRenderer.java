/*
 * Loads a channel avatar into the row's image view: the item it is given is a UserProfile, and
 * that profile's thumbnail URI is requested as a bitmap.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.UserProfile;

final class ChannelAvatarRenderer extends ImageRenderer {
   final ChannelRendererFactory factory;
   final ChannelRenderer parent;

   ChannelAvatarRenderer(ChannelRenderer parent, Context context, View view, int viewId, ChannelRendererFactory factory) {
      super(context, view, viewId);
      this.parent = parent;
      this.factory = factory;
   }

   @Override
   protected final void loadImage(Object item, View view, AsyncCallback callback) {
      UserProfile userProfile = (UserProfile)item;
      // The image client comes from the parent row's factory, and the callback is the one built by
      // ImageRenderer.render, which applies the bitmap only if its load is still current.
      this.parent.factory.imageClient.requestBitmap(userProfile.thumbnailUri, callback);
   }
}
