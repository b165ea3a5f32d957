/*
 * Reacts to events from the connected remote control on the controller's behalf. A video change
 * cancels outstanding work and starts a new chain: authorisation, then a video request, then a
 * thumbnail fetch, ending in notification and lock-screen updates. An ENDED state schedules a
 * cleanup 200 ms later, and any other state cancels it. OFFLINE or ERROR clear the display and
 * pending work at once.
 */
package com.google.android.youtube.app.remote;

import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.apps.youtube.core.async.CancelableUserAuthCallback;
import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.app.remote.RemoteControl.RemotePlayerState;
import com.google.android.youtube.app.remote.RemoteControl.State;

/**
 * Playback event handler.
 */
final class PlaybackEventHandler implements PlaybackListener {

  final RemoteControlController owner;

  PlaybackEventHandler(RemoteControlController owner) {
    this.owner = owner;
  }

  @Override
  public void onPlayerStateChanged(RemotePlayerState newState, String currentVideoId) {
    owner.clientHelper.setPlayerState(newState);

    if (newState == RemotePlayerState.ENDED) {
      // Snapshots the current pending callbacks into the message, so the cleanup cancels exactly
      // those if playback is still over after the delay.
      Message msg = Message.obtain(owner.handler,
          1, new Pair(owner.pendingAuthorization, owner.pendingRequest));
      owner.handler.sendMessageDelayed(msg, 200);
    } else {
      // Every non-ENDED state that carries a video id restarts the authorisation and fetch chain
      // for that id.
      owner.handler.removeMessages(1);

      if (currentVideoId != null) {
        onVideoChanged(currentVideoId);
      }
    }
  }

  @Override
  public void onStateChanged(State state) {
    switch (state) {
      case OFFLINE:
      case ERROR:
        owner.resetDisplay();
        owner.cancelPending();
        break;
      default:
        // let the states be
        break;
    }
  }

  @Override
  public void onVideoChanged(String videoId) {
    if (TextUtils.isEmpty(videoId)) {
      owner.resetDisplay();
    } else {
      owner.cancelPending();
      // pendingAuthorization is set before authorize so the callback outcome can clear it.
      owner.pendingAuthorization = new CancelableUserAuthCallback(new AccountAuthCallback(owner, videoId));
      owner.authorizer.authorize(owner.pendingAuthorization);
    }
  }

  @Override
  public void onSubtitleTrackChanged(SubtitleTrack track) {
  }

  @Override
  public void onRemoteError() {
  }

  @Override
  public void onQueueChanged() {
    RemoteControl remoteControl = owner.remoteControl;
    if (remoteControl != null) {
      owner.clientHelper.updateControls(
          !TextUtils.isEmpty(remoteControl.getVideoId()),
          remoteControl.canSkipPrevious(),
          remoteControl.canSkipNext());
      // Reposts the notification with the current state; this does nothing until an earlier update
      // has stored a video, title and screen.
      owner.notifier.updateState(remoteControl.getPlayerState());
    }
  }
}
