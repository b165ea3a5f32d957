/*
 * Applies the name typed in the rename dialog to the screen stored under "YouTubeScreen" in the
 * fragment's arguments. It first hides the soft keyboard, then takes one of two paths. A screen
 * without a device is renamed through PairScreenCallback after the screen connector fetches a
 * fresh list. A device-backed screen is checked against the monitor's current list and is either
 * renamed at once or rejected with the name-taken error. Either way the fragment's listener hears
 * of a successful rename through RenameResultCallback.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.remote.YouTubeTvScreen;
import com.google.android.youtube.app.remote.YouTubeTvScreensMonitor;
import com.google.android.youtube.app.remote.ScreenConnector;

final class RenameConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    private RenameConfirmListener(ScreenManagementActivity.RenameScreenDialogFragment fragment, EditText input, Bundle args)
    {
        this.fragment = fragment;
        this.input = input;
        this.args = args;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    RenameConfirmListener(ScreenManagementActivity.RenameScreenDialogFragment fragment, EditText input, Bundle args, byte byte0)
    {
        this(fragment, input, args);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        YouTubeTvScreen screen = (YouTubeTvScreen)args.getParcelable("YouTubeScreen");
        // The name is taken untrimmed, so " TV " is sent with its spaces.
        String name = input.getText().toString();
        ((InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
        YouTubeTvScreensMonitor monitor = ((YouTubeApplication)fragment.getActivity().getApplication()).getScreensMonitor();
        ScreenConnector connector = ((YouTubeApplication)fragment.getActivity().getApplication()).getScreenConnector();
        if (!screen.hasDevice())
        {
            // Screens without a device are checked against the freshly fetched list before renaming
            connector.getScreens(ActivityCallbacks.wrap(fragment.getActivity(), new PairScreenCallback(name, screen, fragment.listener, monitor, fragment.getActivity(), (byte)0)));
        } else
        if (ScreenManagementActivity.isScreenNameTaken(name, monitor.getScreens()))
        {
            ScreenManagementActivity.showScreenNameTakenError(name, fragment.getActivity());
        } else
        {
            // Both the name check above and this rename use the monitor, so the check sees the
            // screens the monitor already holds and not a fresh fetch.
            monitor.renameScreen(screen, name, ActivityCallbacks.wrap(fragment.getActivity(), new RenameResultCallback(fragment.listener, fragment.getActivity())));
            return;
        }
    }

    private final Bundle args;
    private final EditText input;
    final ScreenManagementActivity.RenameScreenDialogFragment fragment;
}
