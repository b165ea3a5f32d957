/*
 * Decodes a screen's player-state reply from RPC data into immutable fields. RPC_CREATOR reads the
 * video id, the state code, the subtitles flag and a nested advertisement, which it decodes
 * through AD_CREATOR. RpcResponseHandler uses RPC_CREATOR for the "state" entry of a player-state
 * reply.
 */
package com.google.android.youtube.athome.app.common;

import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

/**
 * A screen's player state. The state codes are 0 playing, 1 paused, 2 error, 3 and 4 ended,
 * 5 buffering and 6 advertisement.
 */
public final class AtHomePlayerState {

  public static final Flattenable.Creator<AtHomePlayerState> RPC_CREATOR =
      new Flattenable.Creator<AtHomePlayerState>() {
        @Override
        public AtHomePlayerState createFromRpcData(RpcData data) {
          // AD_CREATOR is declared below but is only read when this method runs, and by then class
          // initialization has set it.
          AtHomeAdvertisement ad = data.getFlattenable("ad", AD_CREATOR);
          return new AtHomePlayerState(data.getString("videoId"), data.getInteger("state"), ad,
              data.getBoolean("subtitlesEnabled"));
        }
      };

  private static final Flattenable.Creator<AtHomeAdvertisement> AD_CREATOR =
      new Flattenable.Creator<AtHomeAdvertisement>() {
        @Override
        public AtHomeAdvertisement createFromRpcData(RpcData data) {
          return new AtHomeAdvertisement(data.getString("videoId"), data.getString("title"),
              data.getInteger("duration"));
        }
      };

  public final String videoId;
  /**
   * One of the codes in the class comment; the raw int is kept with no range check.
   */
  public final int state;
  public final AtHomeAdvertisement ad;
  public final boolean subtitlesEnabled;

  public AtHomePlayerState(String videoId, int state, AtHomeAdvertisement ad,
      boolean subtitlesEnabled) {
    this.videoId = videoId;
    this.state = state;
    this.ad = ad;
    this.subtitlesEnabled = subtitlesEnabled;
  }
}
