/*
 * Handles the asynchronous owner-profile lookup started by UserProfileView.bindVideo and writes
 * straight into that view's package-visible fields. On success it stores the profile and hands it
 * to the subscribe helper. It then fills in the subscriber count and, when a thumbnail URI exists,
 * starts the avatar load, whose result goes to the view's thumbnail callback. On failure it logs
 * the error and shows the default avatar.
 */
package com.google.android.youtube.app.ui;

import android.graphics.BitmapFactory;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.youtube.R;

final class UserProfileCallback
  implements AsyncCallback
{
  final UserProfileView userProfileView;

  UserProfileCallback(UserProfileView userProfileView)
  {
    this.userProfileView = userProfileView;
  }

  @Override
  public final void onError(Object request, Exception exception)
  {
    L.error("Error retrieving user profile", exception);
    this.userProfileView.thumbnail.setImageBitmap(BitmapFactory.decodeResource(this.userProfileView.resources, R.drawable.default_avatar));
  }

  @Override
  public final void onResult(Object request, Object result)
  {
    UserProfile userProfile = (UserProfile)result;
    this.userProfileView.userProfile = userProfile;
    this.userProfileView.mSubscribeHelper.setChannel(userProfile);
    // The check covers a root layout without a subscriber_count view, where findViewById returned
    // null.
    if (this.userProfileView.subscriberCount != null)
      this.userProfileView.subscriberCount.setText(this.userProfileView.resources.getQuantityString(R.plurals.subscriber_count, userProfile.subscribersCount, new Object[] { Integer.valueOf(userProfile.subscribersCount) }));
    // Without a thumbnail URI no image request is made, and the thumbnail stays cleared as
    // bindVideo left it.
    if (userProfile.thumbnailUri != null)
      this.userProfileView.thumbnailLoader.requestBitmap(userProfile.thumbnailUri, this.userProfileView.thumbnailCallback);
  }
}
