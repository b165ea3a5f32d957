/*
 * Sends player commands to a remote endpoint through a Broker as named RPC calls, each with its
 * arguments packed into an RpcData payload. Commands that expect no answer pass a null response
 * handler, so only failures reach the caller's RpcErrorHandler. The getter calls instead pass an
 * RpcResponseHandler built around the caller's callback to receive the reply. startListening and
 * stopListening manage one AtHomeEventDispatcher at a time, which turns the endpoint's events into
 * AtHomePlayerListener calls.
 */
package com.google.android.youtube.athome.app.common;

import android.support.place.connector.Broker;
import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcErrorHandler;

public final class AtHomeController {

  private Broker broker;
  private EndpointInfo endpointInfo;
  private AtHomeEventDispatcher eventDispatcher;

  public AtHomeController(Broker broker, EndpointInfo endpointInfo) {
    this.broker = broker;
    this.endpointInfo = endpointInfo;
  }

  /**
   * The string method name and payload key make up the message the endpoint receives; changing
   * either here changes what is sent.
   */
  public void playVideo(String videoId, RpcErrorHandler errorHandler) {
    RpcData rpcData = new RpcData();
    rpcData.putString("videoId", videoId);
    this.broker.sendRpc(this.endpointInfo, "playYouTubeVideo",
        rpcData.serialize(), null, errorHandler);
  }

  /**
   * Commands without arguments still send a serialized empty RpcData.
   */
  public void play(RpcErrorHandler errorHandler) {
    RpcData rpcData = new RpcData();
    this.broker.sendRpc(this.endpointInfo, "play",
        rpcData.serialize(), null, errorHandler);
  }

  public void pause(RpcErrorHandler errorHandler) {
    RpcData rpcData = new RpcData();
    this.broker.sendRpc(this.endpointInfo, "pause",
        rpcData.serialize(), null, errorHandler);
  }

  public void stop(RpcErrorHandler errorHandler){
    RpcData rpcData = new RpcData();
    this.broker.sendRpc(this.endpointInfo, "stop",
        rpcData.serialize(), null, errorHandler);
  }

  /**
   * The time value is sent as given, with no conversion here.
   */
  public void seekTo(int time, RpcErrorHandler errorHandler) {
    RpcData rpcData = new RpcData();
    rpcData.putInteger("time", time);
    this.broker.sendRpc(this.endpointInfo, "seekTo",
        rpcData.serialize(), null, errorHandler);
  }

  public void getPlayerState(PlayerStateCallback callback,
      RpcErrorHandler errorHandler) {
    RpcData rpcData = new RpcData();
    this.broker.sendRpc(this.endpointInfo, "getPlayerState",
        rpcData.serialize(), new RpcResponseHandler(this, 7, callback), errorHandler);
  }

  public void getVolume(VolumeCallback callback, RpcErrorHandler errorHandler) {
    RpcData rpcData = new RpcData();
    this.broker.sendRpc(this.endpointInfo, "getVolume",
        rpcData.serialize(), new RpcResponseHandler(this, 10, callback), errorHandler);
  }

  public void setVolume(int volume, RpcErrorHandler errorHandler) {
    RpcData rpcData = new RpcData();
    rpcData.putInteger("volume", volume);
    this.broker.sendRpc(this.endpointInfo, "setVolume",
        rpcData.serialize(), null, errorHandler);
  }

  public void getScreenName(ScreenNameCallback callback, RpcErrorHandler errorHandler) {
    RpcData rpcData = new RpcData();
    this.broker.sendRpc(this.endpointInfo, "getScreenName",
        rpcData.serialize(), new RpcResponseHandler(this, 13, callback), errorHandler);
  }

  public void setSubtitleTrack(AtHomeSubtitleTrack subtitleTrack, RpcErrorHandler errorHandler) {
    RpcData rpcData = new RpcData();
    // Flattenable arguments such as subtitle tracks and play requests are serialized into the
    // payload by RpcData.
    rpcData.putFlattenable("subtitleTrack", subtitleTrack);
    this.broker.sendRpc(this.endpointInfo, "setSubtitleTrack",
        rpcData.serialize(), null, errorHandler);
  }

  public void requestPlay(PlayRequest playRequest, RpcErrorHandler errorHandler) {
    RpcData rpcData = new RpcData();
    rpcData.putFlattenable("playRequest", playRequest);
    this.broker.sendRpc(this.endpointInfo, "requestPlay",
        rpcData.serialize(), null, errorHandler);
  }

  /**
   * Any previous dispatcher is stopped first, so at most one listener receives events at a time.
   */
  public void startListening(AtHomePlayerListener eventListener) {
    stopListening();
    this.eventDispatcher = new AtHomeEventDispatcher(this, this.broker, eventListener);
    this.eventDispatcher.startListening(this.endpointInfo);
  }

  /**
   * With no dispatcher this does nothing; afterwards eventDispatcher stays null until the next
   * startListening.
   */
  public void stopListening() {
    if (this.eventDispatcher != null) {
      this.eventDispatcher.stopListening();
      this.eventDispatcher = null;
    }
  }
}
