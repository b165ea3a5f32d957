package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.client.ApiClient;
import com.google.android.apps.youtube.core.model.UserProfile;

/**
 * Loads a UserProfile's thumbnail into the image view whose id is given at construction.
 */
final class UserProfileRenderer extends ImageRendererFactory {

  final ApiClient thumbnailRequester;

  UserProfileRenderer(Context context, int imageResId, ApiClient thumbnailRequester) {
    super(context, imageResId);
    this.thumbnailRequester = thumbnailRequester;
  }

  @Override
  protected void loadImage(Object item, View view, AsyncCallback responseHandler) {
    UserProfile userProfile = (UserProfile) item;

    if (userProfile.thumbnailUri != null) {
      thumbnailRequester.requestThumbnail(userProfile.thumbnailUri, responseHandler);
    } else {
      // With no thumbnail URI, no request is made. The handler is answered at once with nulls, so
      // it still runs for every row.
      responseHandler.onResult(null, null);
    }
  }
}
