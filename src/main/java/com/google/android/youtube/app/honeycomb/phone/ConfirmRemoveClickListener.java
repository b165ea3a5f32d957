/*
 * Handles confirming removal of a screen. It reads the YouTubeTvScreen stored under
 * "YouTubeScreen" in the dialog fragment's arguments and asks the application's screens monitor to
 * remove it, with the result delivered to a RemoveScreenCallback wrapped for the fragment's
 * activity.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.DialogInterface;

import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.remote.YouTubeTvScreen;

final class ConfirmRemoveClickListener
    implements android.content.DialogInterface.OnClickListener
{

    ConfirmRemoveClickListener(ScreenManagementActivity.ConfirmRemoveDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Expects the fragment's arguments to carry the screen under this key.
        YouTubeTvScreen screen = (YouTubeTvScreen)fragment.getArguments().getParcelable("YouTubeScreen");
        ((YouTubeApplication)fragment.getActivity().getApplication()).getScreensMonitor().removeScreen(screen, ActivityCallbacks.wrap(fragment.getActivity(), new RemoveScreenCallback(fragment, (byte)0)));
    }

    final ScreenManagementActivity.ConfirmRemoveDialogFragment fragment;
}
