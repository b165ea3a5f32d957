/*
 * Dialog fragment that reports a failed automatic pairing. It builds an alert with the pairing
 * error title and message. Its positive button opens home through GoHomeClickListener, and
 * cancelling goes back through PairingCancelListener. The owning AutomaticPairingActivity is kept
 * so the cancel listener can reach its navigator.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.youtube.R;

final class PairingErrorDialogFragment extends DialogFragment
{

    private PairingErrorDialogFragment(AutomaticPairingActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    PairingErrorDialogFragment(AutomaticPairingActivity activity, byte byte0)
    {
        this(activity);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle)
    {
        super.onCreateDialog(bundle);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.pairing_error_title);
        builder.setMessage(R.string.pairing_error_message);
        builder.setOnCancelListener(new PairingCancelListener(this));
        builder.setPositiveButton(R.string.go_to_home, new GoHomeClickListener(this));
        return builder.create();
    }

    final AutomaticPairingActivity activity;
}
