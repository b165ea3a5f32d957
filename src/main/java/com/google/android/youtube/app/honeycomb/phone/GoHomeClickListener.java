/*
 * Positive-button handler for the pairing error dialog that starts the shell's home activity,
 * launched through the fragment.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.youtube.app.honeycomb.Shell;

final class GoHomeClickListener
    implements android.content.DialogInterface.OnClickListener
{

    GoHomeClickListener(PairingErrorDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Builds an explicit intent to Shell.HomeActivity from the activity's base context.
        Intent intent = new Intent(fragment.getActivity().getBaseContext(), Shell.HomeActivity.class);
        fragment.startActivity(intent);
    }

    final PairingErrorDialogFragment fragment;
}
