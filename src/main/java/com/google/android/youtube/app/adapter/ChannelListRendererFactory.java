/*
 * Chains two asynchronous lookups behind the single callback that the image renderer base passes
 * to loadImage, so the avatar view is filled only once both have finished.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.client.ChannelClient;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.R;

/**
 * Shows the avatar of a video's uploader on the video's row: the uploader's profile is fetched,
 * then its thumbnail.
 */
final class ChannelListRendererFactory extends ImageRendererFactory {

  private final ImageClient imageClient;
  private final ChannelClient channelClient;

  private ChannelListRendererFactory(Context context, ImageClient imageClient,
      ChannelClient channelClient) {
    super(context, R.id.avatar);
    this.imageClient = imageClient;
    this.channelClient = channelClient;
  }

  /**
   * The constructor is private, so instances come only from this method.
   */
  static RendererFactory create(Context context, ImageClient imageClient, ErrorHelper errorHelper,
      ChannelClient channelClient) {
    return new ChannelListRendererFactory(context, imageClient, channelClient);
  }

  @Override
  protected void loadImage(Object item, View view, final AsyncCallback callback) {
    // Every item must be a Video; its ownerUri picks the profile to fetch.
    channelClient.requestUserProfile(((Video) item).ownerUri, new AsyncCallback() {
      @Override
      public void onResult(Object request, Object response) {
        UserProfile profile = (UserProfile) response;
        if (profile.thumbnailUri != null) {
          imageClient.requestBitmap(profile.thumbnailUri, callback);
        } else {
          // A profile without a thumbnail still completes the callback, with a null image, so the
          // caller gets a result and not silence.
          callback.onResult(request, null);
        }
      }

      @Override
      public void onError(Object request, Exception exception) {
        // If the profile fetch fails, the error passes through with its request and no image is
        // asked for.
        callback.onError(request, exception);
      }
    });
  }
}
