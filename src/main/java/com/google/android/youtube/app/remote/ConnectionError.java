package com.google.android.youtube.app.remote;

/**
 * Why a remote control went to the ERROR state.
 */
public enum ConnectionError {
    CONNECTION_LOST, RECONNECT_TIMEOUT
}
