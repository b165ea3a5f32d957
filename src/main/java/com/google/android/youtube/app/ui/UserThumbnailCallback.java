/*
 * Receives the avatar image requested by UserProfileCallback and puts the bitmap into the
 * UserProfileView's thumbnail. On failure it logs the error and shows the bundled default avatar,
 * the same fallback the profile callback uses.
 */
package com.google.android.youtube.app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.youtube.R;

final class UserThumbnailCallback
  implements AsyncCallback
{
  final UserProfileView userProfileView;

  UserThumbnailCallback(UserProfileView userProfileView)
  {
    this.userProfileView = userProfileView;
  }

  @Override
  public final void onError(Object request, Exception exception)
  {
    L.error("Error retrieving user thumbnail", exception);
    this.userProfileView.thumbnail.setImageBitmap(BitmapFactory.decodeResource(this.userProfileView.resources, R.drawable.default_avatar));
  }

  @Override
  public final void onResult(Object request, Object result)
  {
    Bitmap bitmap = (Bitmap)result;
    this.userProfileView.thumbnail.setImageBitmap(bitmap);
  }
}
