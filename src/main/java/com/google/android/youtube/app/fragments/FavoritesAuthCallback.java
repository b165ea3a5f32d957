/*
 * Authorization callback that loads the user's favorite videos. On success it stores the
 * credentials on the fragment and passes a single favorites request to the videos controller. A
 * cancel or an error is ignored, so the list stays unloaded.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

final class FavoritesAuthCallback extends UserAuthCallback {
  final MyFavoritesFragment fragment;

  private FavoritesAuthCallback(MyFavoritesFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The byte argument is ignored; it only makes this constructor's signature distinct from the
   * private one.
   */
  FavoritesAuthCallback(MyFavoritesFragment fragment, byte unused) {
    this(fragment);
  }

  @Override
  protected void handleCancel() {
  }

  @Override
  protected void handleError(String errMessage, Exception e) {
  }

  @Override
  protected void handleSuccess(UserAuth userAuth) {
    fragment.userAuth = userAuth;

    GDataRequest playlistsRequest = fragment.gdataClient.getRequestFactory().favorites(userAuth);
    fragment.videosController.load(new GDataRequest[] { playlistsRequest });
  }
}
