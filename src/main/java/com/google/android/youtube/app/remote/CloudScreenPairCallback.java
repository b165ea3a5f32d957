/*
 * Handles the cloud screen that a pairing code resolved to. It wraps the screen and asks the
 * connector for the current screen list, and PairingCheckCallback then decides which notification
 * to show.
 */
package com.google.android.youtube.app.remote;

import android.content.Context;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.ytremote.model.CloudScreen;

final class CloudScreenPairCallback implements AsyncCallback {
    final ScreenConnector pairingScreen;
    final Context context;

    CloudScreenPairCallback(ScreenConnector pairingScreen, Context context) {
        this.pairingScreen = pairingScreen;
        this.context = context;
    }

    @Override
    public final void onError(Object code, Exception exception) {
    }

    @Override
    public final void onResult(Object code, Object result) {
        CloudScreen screen = (CloudScreen) result;
        YouTubeTvScreen tvScreen = new YouTubeTvScreen(screen);
        this.pairingScreen.getScreens(new PairingCheckCallback(this, tvScreen, screen));
    }

}
