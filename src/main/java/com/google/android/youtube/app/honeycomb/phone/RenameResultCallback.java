/*
 * Reports the result of a screen rename. On success it notifies the listener, if one is set; on
 * failure it shows the rename error message as a long toast on the activity and does not call the
 * listener.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.youtube.R;

final class RenameResultCallback
    implements AsyncCallback
{

    /**
     * listener may be null; activity supplies the error string and the context for the toast.
     */
    public RenameResultCallback(ScreenOperationListener listener, FragmentActivity activity)
    {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onError(Object request, Exception exception)
    {
        String message = activity.getString(R.string.screen_rename_error);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onResult(Object request, Object result)
    {
        if (listener != null)
        {
            listener.onOperationComplete();
        }
    }

    private final FragmentActivity activity;
    private final ScreenOperationListener listener;
}
