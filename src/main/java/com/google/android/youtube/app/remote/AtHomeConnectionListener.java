package com.google.android.youtube.app.remote;

/**
 * Told each time the connection to the home-media broker changes state.
 */
public interface AtHomeConnectionListener {
    void onConnectionStateChanged(AtHomeConnection.ConnectionState connectionState);
}
