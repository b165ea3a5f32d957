/*
 * Loads an event row's avatar in two steps. It asks the channel client for the profile of the
 * event's subject, then asks the image client for that profile's thumbnail. The bitmap goes to the
 * callback the image base class supplied.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.client.ChannelClient;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.model.Event;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.youtube.R;

/**
 * Shows on an event row the avatar of the channel the event is from.
 */
final class SubscribeRendererFactory extends ImageRendererFactory {

  private final ChannelClient channelClient;
  private final ImageClient imageClient;

  SubscribeRendererFactory(Context context, ChannelClient channelClient, ImageClient imageClient) {
    super(context, R.id.avatar);
    this.channelClient = channelClient;
    this.imageClient = imageClient;
  }

  @Override
  protected void loadImage(Object item, View view, final AsyncCallback callback) {
    channelClient.requestUserProfile(((Event) item).subject, new AsyncCallback() {
      @Override
      public void onResult(Object request, Object response) {
        UserProfile profile = (UserProfile) response;
        // A profile without a thumbnail ends with a null result on the outer callback, so the row
        // still gets an answer.
        if (profile.thumbnailUri != null) {
          imageClient.requestBitmap(profile.thumbnailUri, callback);
        } else {
          callback.onResult(request, null);
        }
      }

      @Override
      public void onError(Object request, Exception exception) {
        // Profile errors go to the same callback, so the caller sees one failure path for both
        // requests.
        callback.onError(request, exception);
      }
    });
  }
}
