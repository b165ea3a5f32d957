/*
 * Receives events from the broker for a controller's endpoint and turns each known event name into
 * a call on the AtHomePlayerListener, after reading that event's arguments from the RpcData
 * payload. Event names it does not match are passed to the base EventListener.
 */
package com.google.android.youtube.athome.app.common;

import android.support.place.connector.Broker;
import android.support.place.connector.EventListener;
import android.support.place.rpc.RpcContext;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcError;

import com.google.android.youtube.athome.common.AtHomeVideoInfo;

final class AtHomeEventDispatcher extends EventListener {

  final AtHomeController controller;
  private AtHomePlayerListener listener;

  public AtHomeEventDispatcher(AtHomeController controller, Broker broker,
      AtHomePlayerListener listener) {
    super(broker, listener);
    this.controller = controller;
    this.listener = listener;
  }

  @Override
  public byte[] process(String event, byte[] payload,
      RpcContext rpcContext, RpcError rpcError) {
    // The payload is parsed once; each branch reads only the keys its event carries.
    RpcData data = new RpcData(payload);
    if ("onPlayerStateChanged".equals(event)) {
      AtHomePlayerState playerState = (AtHomePlayerState) data.getFlattenable("state",
          AtHomePlayerState.RPC_CREATOR);
      this.listener.onPlayerStateChanged(playerState, rpcContext);
    } else if ("onVideoProgress".equals(event)) {
      int currentTime = data.getInteger("currentTime");
      this.listener.onVideoProgress(currentTime, rpcContext);
    } else if ("onVolumeChanged".equals(event)) {
      int volume = data.getInteger("volume");
      this.listener.onVolumeChanged(volume, rpcContext);
    } else if ("onScreenNameChanged".equals(event)) {
      String name = data.getString("name");
      this.listener.onScreenNameChanged(name, rpcContext);
    } else if ("onVideoInfoChanged".equals(event)) {
      // The video info is read but not passed on to the listener.
      data.getFlattenable("videoInfo", AtHomeVideoInfo.RPC_CREATOR);
      AtHomePlayerListener listener = this.listener;
    } else {
    	// The base EventListener handles names not matched above, and its result is returned.
    	return super.process(event, payload, rpcContext, rpcError);
    }
    // Handled events send back no reply bytes.
    return null;
  }
}
