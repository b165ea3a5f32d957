package com.google.android.youtube.app.remote;

import android.support.place.rpc.RpcContext;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcError;

import com.google.android.apps.youtube.core.L;
import com.google.android.youtube.athome.app.common.AtHomePlayerListener;
import com.google.android.youtube.athome.app.common.AtHomePlayerState;

/**
 * Receives events pushed by the screen's player over the controller that AtHomeRemoteScreen
 * started. Connection start and loss become CONNECTED and CONNECTION_LOST states on the screen.
 * Listening errors go to the same handler as failed commands. Player state, progress, volume and
 * name changes go to the same code that handles replies to the initial queries in connectToScreen,
 * so both sources update the screen's fields identically.
 */
final class ConnectionListener extends AtHomePlayerListener {
    final AtHomeRemoteScreen screen;

    private ConnectionListener(AtHomeRemoteScreen screen) {
        this.screen = screen;
    }

    ConnectionListener(AtHomeRemoteScreen screen, byte marker) {
        this(screen);
    }

    @Override
    public final void onConnected(RpcData data) {
        L.info("Listener connected");
        this.screen.setState(RemoteControl.State.CONNECTED);
    }

    @Override
    public final void onDisconnected() {
        L.info("Listener disconnected");
        // This also replaces any CONNECTED state, so a later event is needed to restore it.
        this.screen.setError(ConnectionError.CONNECTION_LOST);
    }

    @Override
    public final void onError(RpcError error) {
        L.warn("RPC error while listening to the player events: " + error);
        this.screen.errorHandler.onError(error);
    }

    @Override
    public final void onPlayerStateChanged(AtHomePlayerState state, RpcContext context) {
        super.onPlayerStateChanged(state, context);
        AtHomeRemoteScreen.updatePlayerState(this.screen, state);
    }

    @Override
    public final void onVideoProgress(int progressMs, RpcContext context) {
        super.onVideoProgress(progressMs, context);
        // The value arrives in milliseconds and overwrites any position set locally by seekTo.
        this.screen.position = progressMs;
    }

    @Override
    public final void onVolumeChanged(int volumeLevel, RpcContext context) {
        super.onVolumeChanged(volumeLevel, context);
        this.screen.volumeListener.onVolume(volumeLevel);
    }

    @Override
    public final void onScreenNameChanged(String screenName, RpcContext context) {
        super.onScreenNameChanged(screenName, context);
        this.screen.screenNameListener.onScreenName(screenName);
    }
}
