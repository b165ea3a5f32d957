/*
 * Receives the outcome of an automatic pairing request. A failure shows the pairing error dialog
 * through the activity; success records an analytics event and hands the paired YouTubeTvScreen to
 * the activity's remote control manager.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.youtube.app.remote.YouTubeTvScreen;

final class PairingResultCallback
    implements AsyncCallback
{

    PairingResultCallback(AutomaticPairingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Object request, Exception exception)
    {
        AutomaticPairingActivity.showPairingError(activity);
    }

    @Override
    public final void onResult(Object request, Object result)
    {
        YouTubeTvScreen screen = (YouTubeTvScreen)result;
        // This event carries no label, unlike the two events that record where navigation went.
        activity.analytics.trackEvent("MDXPushNotificationPairingSuccessful");
        activity.remoteControlManager.setScreen(screen);
    }

    final AutomaticPairingActivity activity;
}
