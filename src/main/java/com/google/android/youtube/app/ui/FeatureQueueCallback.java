/*
 * Queues the selected Video on the captured remote through TvQueueMenuController.addVideoToQueue,
 * which checks canPlay and then either logs and queues or shows an error.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.app.remote.RemoteControl;

final class FeatureQueueCallback implements PopupItemCallback {

  final FeatureQueueActionFactory factory;
  final RemoteControl remote;

  FeatureQueueCallback(FeatureQueueActionFactory factory, RemoteControl remote) {
    this.factory = factory;
    this.remote = remote;
  }

  @Override
  public void onItemSelected(Object item) {
    // Any item that is not a Video throws ClassCastException.
    Video video = (Video) item;
    TvQueueMenuController.addVideoToQueue(remote, video, factory.feature, factory.toaster,
        factory.analytics);
  }

}
