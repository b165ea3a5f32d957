/*
 * Keeps the rename dialog's confirm button in step with the name field: after each edit the
 * positive button is enabled only when the trimmed text is not empty. The other two TextWatcher
 * hooks do nothing.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class RenameTextWatcher
    implements TextWatcher
{

    private RenameTextWatcher(ScreenManagementActivity.RenameScreenDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    RenameTextWatcher(ScreenManagementActivity.RenameScreenDialogFragment fragment, byte byte0)
    {
        this(fragment);
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // Assumes the fragment's dialog is an AlertDialog that already has its positive button;
        // otherwise the cast or the getButton result fails.
        android.app.AlertDialog dialog = (AlertDialog)fragment.getDialog();
        boolean nameEntered;
        // The positive button is only enabled for a non-blank name
        if (editable != null && !TextUtils.isEmpty(editable.toString().trim()))
        {
            nameEntered = true;
        } else
        {
            nameEntered = false;
        }
        // For example, "  " disables it and " TV " enables it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(nameEntered);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }

    final ScreenManagementActivity.RenameScreenDialogFragment fragment;
}
