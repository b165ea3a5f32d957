package com.google.android.youtube.api.jar.client;

/**
 * One call into the player service that the embedding app posts to its thread: client is made
 * there by {@link CheckedInvokeRunnable} only if the app is still connected.
 */
final class PlayerHost {

  final RemotePlayerClient.Callback client;
  private final RemotePlayerClient owner;

  PlayerHost(RemotePlayerClient owner, RemotePlayerClient.Callback client) {
    this.owner = owner;
    this.client = client;
  }

  boolean isConnected() {
    return owner.isConnected();
  }
}
