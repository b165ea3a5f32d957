/*
 * Handles the result of a screen removal started from the confirmation dialog. On success it tells
 * the fragment's listener, when one is set, that removal finished; onError is empty, so the
 * listener hears nothing after a failure.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.youtube.app.remote.YouTubeTvScreen;

final class RemoveScreenCallback
    implements AsyncCallback
{

    private RemoveScreenCallback(ScreenManagementActivity.ConfirmRemoveDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    RemoveScreenCallback(ScreenManagementActivity.ConfirmRemoveDialogFragment fragment, byte byte0)
    {
        this(fragment);
    }

    @Override
    public final void onError(Object request, Exception exception)
    {
    }

    @Override
    public final void onResult(Object request, Object result)
    {
        YouTubeTvScreen removedScreen = (YouTubeTvScreen)result;
        if (fragment.listener != null)
        {
            fragment.listener.onRemoveComplete();
        }
    }

    final ScreenManagementActivity.ConfirmRemoveDialogFragment fragment;
}
