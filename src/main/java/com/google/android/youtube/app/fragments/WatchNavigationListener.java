/*
 * Adapts an AppNavigator to the core Navigator interface. openUri is passed through unchanged, and
 * watchVideo forwards the id and feature with false as the second argument.
 */
package com.google.android.youtube.app.fragments;

import android.net.Uri;

import com.google.android.apps.youtube.core.Navigator;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.youtube.app.AppNavigator;

final class WatchNavigationListener implements Navigator {
   private final AppNavigator navigator;

   public WatchNavigationListener(AppNavigator navigator) {
      this.navigator = navigator;
   }

   @Override
   public final void openUri(Uri uri) {
      this.navigator.openUri(uri);
   }

   @Override
   public final void watchVideo(String videoId, WatchFeature feature) {
      this.navigator.watchVideo(videoId, false, feature);
   }
}
