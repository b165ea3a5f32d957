package com.google.android.youtube.athome.app.common;

/** Receives the reply to AtHomeController.getPlayerState. */
public interface PlayerStateCallback {
  void onPlayerStateChanged(AtHomePlayerState playerState);
}
