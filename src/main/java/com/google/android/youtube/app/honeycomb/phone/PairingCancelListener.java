/*
 * Cancelling the pairing error dialog, for example with the back key, goes back through the
 * automatic pairing activity's navigator instead of opening home.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.DialogInterface;

final class PairingCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    PairingCancelListener(PairingErrorDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        fragment.activity.navigator.goBack();
    }

    final PairingErrorDialogFragment fragment;
}
