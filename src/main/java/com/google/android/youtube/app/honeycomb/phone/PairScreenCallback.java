/*
 * Finishes a rename for a screen that has no device, once a fresh list of screens has been
 * fetched. onResult checks the requested name against that list. A clash shows the name-taken
 * error; otherwise the monitor renames the screen, and a RenameResultCallback wrapped for the
 * activity tells the given ScreenOperationListener when it is done. A failed fetch shows the
 * rename error as a long toast.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;
import com.google.android.youtube.app.remote.YouTubeTvScreen;
import com.google.android.youtube.app.remote.YouTubeTvScreensMonitor;

import java.util.List;

final class PairScreenCallback
    implements AsyncCallback
{

    private PairScreenCallback(String name, YouTubeTvScreen screen, ScreenOperationListener callback, YouTubeTvScreensMonitor monitor, FragmentActivity activity)
    {
        this.name = name;
        this.screen = screen;
        this.callback = callback;
        this.monitor = monitor;
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    PairScreenCallback(String name, YouTubeTvScreen screen, ScreenOperationListener callback, YouTubeTvScreensMonitor monitor, FragmentActivity activity, byte byte0)
    {
        this(name, screen, callback, monitor, activity);
    }

    @Override
    public final void onError(Object request, Exception exception)
    {
        // A failed fetch uses the same rename error message as a failed rename in
        // RenameResultCallback, though it is shown through ToastUtil.
        String message = activity.getString(R.string.screen_rename_error);
        ToastUtil.showToast(activity, message, Toast.LENGTH_LONG);
    }

    @Override
    public final void onResult(Object request, Object result)
    {
        // The result is treated as the fetched list of screens, and the name check runs against
        // this list.
        List screens = (List)result;
        if (ScreenManagementActivity.isScreenNameTaken(name, screens))
        {
            ScreenManagementActivity.showScreenNameTakenError(name, activity);
        } else
        {
            ActivityCallbacks renameCallback = ActivityCallbacks.wrap(activity, new RenameResultCallback(callback, activity));
            monitor.renameScreen(screen, name, renameCallback);
        }
    }

    /**
     * Reached through RenameResultCallback only after a successful rename, and may be null there.
     */
    private final ScreenOperationListener callback;
    private final FragmentActivity activity;
    private final YouTubeTvScreensMonitor monitor;
    private final String name;
    private final YouTubeTvScreen screen;
}
