package com.google.android.apps.youtube.core.client;

/**
 * The client of the player's stats and tracking requests that the watch page hands the player.
 */
public interface RequestClient {
}
