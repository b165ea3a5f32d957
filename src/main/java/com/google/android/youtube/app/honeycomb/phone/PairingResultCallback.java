package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.youtube.app.remote.YouTubeTvScreen;

/**
 * Automatic pairing result. Errors show the pairing error dialog. Success is tracked and then
 * connects to the returned screen.
 */
final class PairingResultCallback
    implements AsyncCallback
{

    PairingResultCallback(AutomaticPairingActivity automaticpairingactivity)
    {
        activity = automaticpairingactivity;
    }

    @Override
    public final void onError(Object obj, Exception exception)
    {
        AutomaticPairingActivity.showPairingError(activity);
    }

    @Override
    public final void onResult(Object obj, Object obj1)
    {
        YouTubeTvScreen youtubetvscreen = (YouTubeTvScreen)obj1;
        activity.analytics.trackEvent("MDXPushNotificationPairingSuccessful");
        activity.pairingController.setScreen(youtubetvscreen);
    }

    final AutomaticPairingActivity activity;
}
