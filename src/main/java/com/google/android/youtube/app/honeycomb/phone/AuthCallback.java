/*
 * Reacts to the outcome of user authentication for an UploadActivity: cancel closes the activity,
 * an error is logged, shown and then closes it, and success stores the UserAuth on the activity,
 * notifies it and starts its upload controller.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

final class AuthCallback extends UserAuthCallback
{

    private AuthCallback(UploadActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this package-visible constructor only forwards to the private
     * one.
     */
    AuthCallback(UploadActivity activity, byte byte0)
    {
        this(activity);
    }

    @Override
    protected final void handleCancel()
    {
        activity.finish();
    }

    @Override
    protected final void handleError(String account, Exception exception)
    {
        L.error("Error authenticating", exception);
        activity.errorHelper.showError(exception);
        activity.finish();
    }

    @Override
    protected final void handleSuccess(UserAuth userAuth)
    {
        // Stored first, so the auth is already set when onAuthenticated and the upload
        // controller's start run.
        activity.userAuth = userAuth;
        activity.onAuthenticated();
        activity.uploadController.start();
    }

    final UploadActivity activity;
}
