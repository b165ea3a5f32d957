/*
 * Keeps the error helper and analytics that TvQueueMenuController.forEvents passes in and creates
 * one EventQueueCallback per remote, which reaches them through this factory.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.youtube.app.remote.RemoteControl;

final class EventQueueActionFactory implements QueueCallbackFactory {

  final ErrorHelper toaster;
  final Analytics analytics;

  EventQueueActionFactory(ErrorHelper toaster, Analytics analytics) {
    this.toaster = toaster;
    this.analytics = analytics;
  }

  @Override
  public PopupItemCallback createCallback(RemoteControl remote) {
    return new EventQueueCallback(this, remote);
  }

}
