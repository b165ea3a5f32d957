/*
 * Cancel-button handler for the rename dialog that hides the soft keyboard shown for the name
 * field, using that field's window token.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class RenameCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    RenameCancelListener(ScreenManagementActivity.RenameScreenDialogFragment fragment, EditText input)
    {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        ((InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    final EditText input;
    final ScreenManagementActivity.RenameScreenDialogFragment fragment;
}
