package com.google.android.youtube.app.remote;

import com.google.android.youtube.athome.app.common.ScreenNameCallback;

/**
 * Keeps the paired screen's name as the screen reports it, on query and on change.
 */
final class ScreenNameListener implements ScreenNameCallback {
    final AtHomeRemoteScreen screen;

    ScreenNameListener(AtHomeRemoteScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onScreenName(String name) {
        if (this.screen.pairedScreen != null) {
            this.screen.pairedScreen.setScreenName(name);
        }
    }
}
