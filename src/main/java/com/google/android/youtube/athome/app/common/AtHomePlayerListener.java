/*
 * Base listener for remote player events with empty default methods, so a subclass overrides only
 * the events it needs; AtHomeEventDispatcher calls these.
 */
package com.google.android.youtube.athome.app.common;

import android.support.place.connector.EventListener;
import android.support.place.rpc.RpcContext;

public class AtHomePlayerListener extends EventListener.Listener {

  public void onPlayerStateChanged(AtHomePlayerState state, RpcContext rpcContext) {
  }

  public void onVideoProgress(int currentTime, RpcContext rpcContext) {
  }

  public void onVolumeChanged(int volume, RpcContext rpcContext) {
  }

  public void onScreenNameChanged(String name, RpcContext rpcContext) {
  }
}
