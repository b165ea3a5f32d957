/*
 * Click handler for the cancel button of the remove-screen confirmation dialog; its onClick is
 * empty, so pressing the button does nothing beyond what the dialog itself does.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.DialogInterface;

final class ConfirmRemoveCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    ConfirmRemoveCancelListener(ScreenManagementActivity.ConfirmRemoveDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }

    final ScreenManagementActivity.ConfirmRemoveDialogFragment fragment;
}
