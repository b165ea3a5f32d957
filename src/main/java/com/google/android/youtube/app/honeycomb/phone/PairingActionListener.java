/*
 * Action run when manual pairing completes: it marks the ScreenPairingActivity as paired, then
 * calls clearTop on the navigator before opening the post-pairing screen.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.ui.ActionListener;

final class PairingActionListener
    implements ActionListener
{

    PairingActionListener(ScreenPairingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAction()
    {
        // The paired flag is set before any navigation starts.
        ScreenPairingActivity.setPaired(activity, true);
        AppNavigator navigator = activity.getNavigator();
        navigator.clearTop();
        navigator.goToPostPairing();
    }

    final ScreenPairingActivity activity;
}
