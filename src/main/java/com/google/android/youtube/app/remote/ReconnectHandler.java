/*
 * Handles the reconnect timeout that AtHomeRemoteScreen schedules 10000 ms ahead while waiting for
 * a screen. Unless the message is removed first, it marks the screen with RECONNECT_TIMEOUT, a
 * state that onConnectionStateChanged can still recover from.
 */
package com.google.android.youtube.app.remote;

import android.os.Handler;
import android.os.Message;

import com.google.android.apps.youtube.core.L;

final class ReconnectHandler extends Handler {
    final AtHomeRemoteScreen screen;

    ReconnectHandler(AtHomeRemoteScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                L.info("Could not reconnect to the previous screen");
                this.screen.setError(ConnectionError.RECONNECT_TIMEOUT);
                break;
            default:
                break;
        }
    }
}
