/*
 * Handles a pick of the TV queue menu item for a list item of type au: if the captured remote
 * supports queueing it logs an analytics event and queues, otherwise it shows an error.
 */
package com.google.android.youtube.app.ui;

import com.google.a.b.au;
import com.google.android.youtube.R;
import com.google.android.youtube.app.remote.RemoteControl;

final class AnalyticsQueueCallback implements PopupItemCallback {

  final AnalyticsQueueActionFactory factory;
  final RemoteControl remote;

  AnalyticsQueueCallback(AnalyticsQueueActionFactory factory, RemoteControl remote) {
    this.factory = factory;
    this.remote = remote;
  }

  @Override
  public void onItemSelected(Object item) {
    // Any item that is not an au throws ClassCastException here.
    au video = (au) item;
    if (remote.supportsQueue()) {
      factory.analytics.trackEvent("AddToTvQueueFromOverflowMenu");
      remote.queueVideo(video.h(), factory.feature);
    } else {
      factory.toaster.showError(R.string.add_to_tv_queue_failed);
    }
  }

}
