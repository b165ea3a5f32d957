package com.google.android.youtube.app.fragments;

import android.net.Uri;

import com.google.android.apps.youtube.core.Navigator;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.youtube.app.AppNavigator;

/**
 * Adapts AppNavigator to the core Navigator interface.
 */
final class WatchNavigationListener implements Navigator {
   private final AppNavigator navigationListener;

   public WatchNavigationListener(AppNavigator navigationListener) {
      this.navigationListener = navigationListener;
   }

   @Override
   public final void openUri(Uri uri) {
      this.navigationListener.openUri(uri);
   }

   @Override
   public final void watchVideo(String videoId, WatchFeature feature) {
      // Always passes false for AppNavigator's boolean flag; callers of this Navigator cannot set
      // it.
      this.navigationListener.watchVideo(videoId, false, feature);
   }
}
