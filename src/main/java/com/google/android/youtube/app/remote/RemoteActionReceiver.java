/*
 * Handles the next, previous and play/pause broadcasts sent by the expanded notification's buttons
 * and forwards them to the current remote control. With no remote control, every broadcast is
 * ignored.
 */
package com.google.android.youtube.app.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.youtube.app.remote.RemoteControl.RemotePlayerState;

/**
 * Receiver of remote action events.
 */
final class RemoteActionReceiver extends BroadcastReceiver {

  final RemoteControlController owner;

  RemoteActionReceiver(RemoteControlController owner) {
    this.owner = owner;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (owner.remoteControl != null) {
      if ("com.google.android.youtube.action.remote_next".equals(intent.getAction())) {
        owner.remoteControl.next();
      } else if ("com.google.android.youtube.action.remote_prev".equals(intent.getAction())) {
        owner.remoteControl.previous();
      } else if ("com.google.android.youtube.action.remote_playpause".equals(intent.getAction())) {
        RemotePlayerState state = owner.remoteControl.getPlayerState();
        // Play/pause toggles between PLAYING and PAUSED; taps during an advertisement are dropped,
        // and any other state, such as ENDED, starts playback.
        switch (state) {
          case PLAYING:
            owner.remoteControl.pause();
            break;
          case PAUSED:
            owner.remoteControl.play();
            break;
          case ADVERTISEMENT:
            // ignore this
            break;
          default:
            owner.remoteControl.play();
            break;
        }
      }
    }
  }

}
