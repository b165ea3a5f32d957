/*
 * Decodes the video of a screen's video-info event; RPC_CREATOR reads only the videoId entry and
 * wraps it.
 */
package com.google.android.youtube.athome.common;

import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

/**
 * The video a screen reports in its onVideoInfoChanged event.
 */
public final class AtHomeVideoInfo {

  public static final Flattenable.Creator<AtHomeVideoInfo> RPC_CREATOR =
      new Flattenable.Creator<AtHomeVideoInfo>() {
        @Override
        public AtHomeVideoInfo createFromRpcData(RpcData data) {
          return new AtHomeVideoInfo(data.getString("videoId"));
        }
      };

  public final String videoId;

  public AtHomeVideoInfo(String videoId) {
    this.videoId = videoId;
  }
}
