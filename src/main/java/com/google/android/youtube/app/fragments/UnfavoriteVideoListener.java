/*
 * Popup-menu handler that logs an analytics event and then calls the fragment's static
 * removeFavorite for the selected video.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.app.ui.PopupItemCallback;

final class UnfavoriteVideoListener implements PopupItemCallback {
  final MyFavoritesFragment fragment;

  UnfavoriteVideoListener(MyFavoritesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(Object data) {
    Video video = (Video) data;
    fragment.activity.getAnalytics().trackEvent("Unfavorite");
    MyFavoritesFragment.removeFavorite(this.fragment, video);
  }
}
