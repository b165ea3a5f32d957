package com.google.android.apps.youtube.core.client;

/**
 * A client whose listeners hear of its requests; the watch page hands it to the player.
 */
public interface NotifyingClient {

  void addListener(ClientListener listener);
}
