/*
 * Holds a subtitle track choice and writes it as three string entries when it is flattened for an
 * RPC call to a screen.
 */
package com.google.android.youtube.athome.app.common;

import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

/**
 * A subtitle track sent to a screen. Built by AtHomeSubtitleTrackBuilder.
 */
public final class AtHomeSubtitleTrack implements Flattenable {

  private final String videoId;
  private final String languageCode;
  private final String trackName;

  /**
   * Package-private, so code outside this package goes through AtHomeSubtitleTrackBuilder.
   */
  AtHomeSubtitleTrack(String videoId, String languageCode, String trackName) {
    this.videoId = videoId;
    this.languageCode = languageCode;
    this.trackName = trackName;
  }

  @Override
  public void writeToRpcData(RpcData data) {
    data.putString("videoId", videoId);
    data.putString("languageCode", languageCode);
    data.putString("trackName", trackName);
  }
}
