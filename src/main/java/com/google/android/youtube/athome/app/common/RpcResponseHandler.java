package com.google.android.youtube.athome.app.common;

import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcResultHandler;

/**
 * Decodes the reply of a query and hands it to its callback. The kind names the query: 7 player
 * state, 10 volume, 13 screen name. Every reply comes from the controller's endpoint.
 */
final class RpcResponseHandler implements RpcResultHandler {

  private final int kind;
  private final Object callback;

  RpcResponseHandler(AtHomeController controller, int kind, Object callback) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public void onResult(byte[] reply) {
    RpcData data = new RpcData(reply);
    switch (kind) {
      case 7:
        ((PlayerStateCallback) callback).onPlayerStateChanged(
            data.getFlattenable("state", AtHomePlayerState.RPC_CREATOR));
        break;
      case 10:
        ((VolumeCallback) callback).onVolume(data.getInteger("volume"));
        break;
      case 13:
        ((ScreenNameCallback) callback).onScreenName(data.getString("name"));
        break;
      default:
        break;
    }
  }
}
