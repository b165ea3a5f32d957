/*
 * Runs the delayed post-pairing navigation for AutomaticPairingActivity. Only message 10000, which
 * RemoteControlListener posts after connecting, is handled. It records analytics, stops listening
 * for remote control events and moves to the post-pairing screen; any other message is ignored.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.os.Handler;
import android.os.Message;

final class PairingHandler extends Handler
{

    PairingHandler(AutomaticPairingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (message.what == 10000)
        {
            activity.analytics.trackEvent("MDXPushNotificationPairingSuccessful", "NavigateToPostPairing");
            // Removing the listener first keeps a later video change from also navigating.
            activity.remoteControl.removeListener(activity.remoteControlListener);
            activity.navigator = activity.getNavigator();
            activity.navigator.clearTop();
            activity.navigator.goToPostPairing();
        }
    }

    final AutomaticPairingActivity activity;
}
