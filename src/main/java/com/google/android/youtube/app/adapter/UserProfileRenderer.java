/*
 * Supplies a user profile's thumbnail to ImageRendererFactory by asking the ImageClient for the
 * bitmap at the profile's thumbnail URI.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.model.UserProfile;

final class UserProfileRenderer extends ImageRendererFactory {

  final ImageClient thumbnailRequester;

  UserProfileRenderer(Context context, int imageResId, ImageClient thumbnailRequester) {
    super(context, imageResId);
    this.thumbnailRequester = thumbnailRequester;
  }

  @Override
  protected void loadImage(Object item, View view, AsyncCallback responseHandler) {
    UserProfile userProfile = (UserProfile) item;

    if (userProfile.thumbnailUri != null) {
      thumbnailRequester.requestBitmap(userProfile.thumbnailUri, responseHandler);
    } else {
      // With no thumbnail URI, the callback is completed at once with null arguments, so the row
      // still receives a result.
      responseHandler.onResult(null, null);
    }
  }
}
