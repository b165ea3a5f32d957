/*
 * Carries a video id and a start position, written as a string entry and an integer entry when
 * flattened into an RPC request to a screen.
 */
package com.google.android.youtube.athome.app.common;

import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

/**
 * Asks a screen to play a video from a start position.
 */
public final class PlayRequest implements Flattenable {

  private final String videoId;
  private final int startPosition;

  public PlayRequest(String videoId, int startPosition) {
    this.videoId = videoId;
    this.startPosition = startPosition;
  }

  @Override
  public void writeToRpcData(RpcData data) {
    data.putString("videoId", videoId);
    data.putInteger("startPosition", startPosition);
  }
}
