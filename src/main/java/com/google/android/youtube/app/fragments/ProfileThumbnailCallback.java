/*
 * The second step of a subscription thumbnail load. It receives the channel's profile and requests
 * that profile's thumbnail bitmap with the image callback it was given.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.UserProfile;

final class ProfileThumbnailCallback implements AsyncCallback {
  final SubscriptionViewHolder holder;
  private final AsyncCallback callback;

  @Override
  public final void onError(Object request, Exception error) {
    // A failed profile fetch reaches the image callback with a null request and a null exception.
    this.callback.onError(null, null);
  }

  @Override
  public final void onResult(Object request, Object result) {
    UserProfile profile = (UserProfile)result;
    this.holder.fragment.imageFetcher.requestBitmap(profile.thumbnailUri, this.callback);
  }

  public ProfileThumbnailCallback(SubscriptionViewHolder holder, AsyncCallback callback) {
    this.holder = holder;
    this.callback = callback;
  }
}
