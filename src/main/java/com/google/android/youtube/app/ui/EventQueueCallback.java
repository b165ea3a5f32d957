/*
 * Queues the video that an activity event points at when the TV queue item is picked for that
 * event.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Event;
import com.google.android.youtube.app.remote.RemoteControl;

final class EventQueueCallback implements PopupItemCallback {

  final EventQueueActionFactory factory;
  final RemoteControl remote;

  EventQueueCallback(EventQueueActionFactory factory, RemoteControl remote) {
    this.factory = factory;
    this.remote = remote;
  }

  @Override
  public void onItemSelected(Object item) {
    Event event = (Event) item;
    // Upload events are credited to GUIDE_CHANNEL_ACTIVITY_UPLOAD; any other action falls back to
    // GUIDE_CHANNEL_ACTIVITY.
    WatchFeature feature = event.action == Event.Action.VIDEO_UPLOADED
        ? WatchFeature.GUIDE_CHANNEL_ACTIVITY_UPLOAD
        : WatchFeature.GUIDE_CHANNEL_ACTIVITY;

    // An event without a target video does nothing: no queueing, no analytics and no error toast.
    if (event.targetVideo != null) {
      TvQueueMenuController.addVideoToQueue(remote, event.targetVideo, feature, factory.toaster,
          factory.analytics);
    }
  }

}
