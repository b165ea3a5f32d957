package com.google.android.apps.youtube.core.client;

/**
 * The client of the video's media (streams, captions) that the watch page hands the player.
 */
public interface MediaClient {
}
