/*
 * Decides whether a screen resolved from a pairing code is already known. It searches the screens
 * returned by the connector for one equal to the wrapped screen. If one is found it shows the
 * "paired" notification, and if none matches or the lookup fails it shows the "pair with"
 * notification.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.ytremote.model.CloudScreen;

import java.util.List;

final class PairingCheckCallback implements AsyncCallback {
    final CloudScreenPairCallback parent;
    final YouTubeTvScreen screen;
    final CloudScreen cloudScreen;

    PairingCheckCallback(CloudScreenPairCallback parent, YouTubeTvScreen screen, CloudScreen cloudScreen) {
        this.parent = parent;
        this.screen = screen;
        this.cloudScreen = cloudScreen;
    }

    @Override
    public final void onResult(Object request, Object result) {
        // Only the first match matters. The method returns right after notifying, so at most one
        // notification is shown per result.
        for (YouTubeTvScreen tvScreen : (List<YouTubeTvScreen>) result) {
            if (tvScreen.equals(this.screen)) {
                ScreenPairingHelper.showPairingNotification(this.parent.context, this.cloudScreen, true);
                return;
            }
        }
        ScreenPairingHelper.showPairingNotification(this.parent.context, this.cloudScreen, false);
    }

    @Override
    public final void onError(Object dummyRequest, Exception exception) {
        ScreenPairingHelper.showPairingNotification(this.parent.context, this.cloudScreen, false);
    }

}
