/*
 * Holds the analytics, watch feature and error helper that TvQueueMenuController.forVideoItems
 * supplies, and hands them to a new AnalyticsQueueCallback for each remote it is given, so every
 * callback reads these shared values through its factory reference.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.youtube.app.remote.RemoteControl;

final class AnalyticsQueueActionFactory implements QueueCallbackFactory {

  final Analytics analytics;
  final WatchFeature feature;
  final ErrorHelper toaster;

  AnalyticsQueueActionFactory(Analytics analytics, WatchFeature feature, ErrorHelper toaster) {
    this.analytics = analytics;
    this.feature = feature;
    this.toaster = toaster;
  }

  @Override
  public PopupItemCallback createCallback(RemoteControl remote) {
    return new AnalyticsQueueCallback(this, remote);
  }

}
