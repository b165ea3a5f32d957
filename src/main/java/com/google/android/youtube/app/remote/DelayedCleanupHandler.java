/*
 * Performs the delayed cleanup scheduled when remote playback ends. Message 1 carries the
 * authorisation and request callbacks that were pending when the message was sent. When it is
 * handled and there is no remote control any more, or the player is still ENDED, the notification
 * is cleared and those callbacks are cancelled. If playback has moved on, nothing happens.
 */
package com.google.android.youtube.app.remote;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.google.android.apps.youtube.core.async.CancelableCallback;
import com.google.android.apps.youtube.core.async.CancelableUserAuthCallback;
import com.google.android.youtube.app.remote.RemoteControl.RemotePlayerState;

/**
 * Handler for delayed cleanup.
 */
final class DelayedCleanupHandler extends Handler {

  private final RemoteControlManager controlManager;
  private final RemoteNotificationManager notifier;
  private final RemoteClientHelper clientHelper;

  public DelayedCleanupHandler(RemoteControlManager controlManager,
      RemoteNotificationManager notifier, RemoteClientHelper clientHelper) {
    this.controlManager = controlManager;
    this.notifier = notifier;
    this.clientHelper = clientHelper;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        RemoteControl remoteControl = controlManager.getRemoteControl();
        Pair pendingPair = (Pair) msg.obj;
        // The pair captured at send time is cancelled, not the controller's current fields, and
        // those fields are left as they are.
        if (remoteControl == null || remoteControl.getPlayerState() == RemotePlayerState.ENDED) {
          notifier.clear();
          if (pendingPair.first != null
              && !((CancelableUserAuthCallback) pendingPair.first).isCanceled()) {
            ((CancelableUserAuthCallback) pendingPair.first).cancel();
          }

          if (pendingPair.second != null
              && !((CancelableCallback) pendingPair.second).isCanceled()) {
            ((CancelableCallback) pendingPair.second).cancel();
          }
        }
        break;
      default:
        break;
    }
  }

}
