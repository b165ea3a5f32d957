/*
 * Stores one fixed watch feature together with the error helper and analytics for
 * TvQueueMenuController.forVideos, and builds a FeatureQueueCallback per remote, so every video
 * queued through the menu is credited to that same feature.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.youtube.app.remote.RemoteControl;

final class FeatureQueueActionFactory implements QueueCallbackFactory {

  final WatchFeature feature;
  final ErrorHelper toaster;
  final Analytics analytics;

  FeatureQueueActionFactory(WatchFeature feature, ErrorHelper toaster, Analytics analytics) {
    this.feature = feature;
    this.toaster = toaster;
    this.analytics = analytics;
  }

  @Override
  public PopupItemCallback createCallback(RemoteControl remote) {
    return new FeatureQueueCallback(this, remote);
  }

}
