/*
 * Forwards a player state returned by a getPlayerState query to
 * AtHomeRemoteScreen.updatePlayerState, the same path that pushed state events take.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.athome.app.common.AtHomePlayerState;
import com.google.android.youtube.athome.app.common.PlayerStateCallback;

final class PlayerEventListener implements PlayerStateCallback {
    final AtHomeRemoteScreen screen;

    PlayerEventListener(AtHomeRemoteScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onPlayerStateChanged(AtHomePlayerState playerState) {
        AtHomeRemoteScreen.updatePlayerState(this.screen, playerState);
    }
}
