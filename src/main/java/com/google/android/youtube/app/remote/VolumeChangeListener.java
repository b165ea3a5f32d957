package com.google.android.youtube.app.remote;

import com.google.android.youtube.athome.app.common.VolumeCallback;

/**
 * Keeps the screen's volume as the screen reports it, on query and on change.
 */
final class VolumeChangeListener implements VolumeCallback {
    final AtHomeRemoteScreen screen;

    VolumeChangeListener(AtHomeRemoteScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onVolume(int volume) {
        this.screen.volume = volume;
    }
}
