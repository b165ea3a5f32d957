/*
 * Shared error handler for AtHomeRemoteScreen's controller calls and listener errors. It logs each
 * RPC error and sets CONNECTION_LOST on the screen.
 */
package com.google.android.youtube.app.remote;

import android.support.place.rpc.RpcError;
import android.support.place.rpc.RpcErrorHandler;

import com.google.android.apps.youtube.core.L;

final class RpcErrorListener implements RpcErrorHandler {
    final AtHomeRemoteScreen screen;

    private RpcErrorListener(AtHomeRemoteScreen screen) {
        this.screen = screen;
    }

    RpcErrorListener(AtHomeRemoteScreen screen, byte marker) {
        this(screen);
    }

    @Override
    public final void onError(RpcError error) {
        L.warn("RPC error: " + error);
        this.screen.setError(ConnectionError.CONNECTION_LOST);
    }
}
