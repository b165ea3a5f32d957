/*
 * Handles the result of asking for the user's authentication. Cancel and error both reset the
 * account and show guest views. Success stores the new auth, refreshes the account views and loads
 * the user's subscriptions with a request built from that auth.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.model.UserAuth;

final class UserAuthCallback extends com.google.android.apps.youtube.core.async.UserAuthCallback
{
    final GuideFragment fragment;

    UserAuthCallback(GuideFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final void handleCancel()
    {
        GuideFragment.resetAccount(fragment);
        fragment.showGuestViews();
    }

    @Override
    protected final void handleError(String message, Exception exception)
    {
        // An error takes the same path as cancel, and the message and exception are dropped.
        handleCancel();
    }

    @Override
    protected final void handleSuccess(UserAuth userAuth)
    {
        // The auth is stored first, so the refresh and the subscription load that follow can read
        // it from the fragment.
        fragment.userAuth = userAuth;
        fragment.refreshAccountViews();
        fragment.subscriptionsController.load(new GDataRequest[] {
            fragment.client.getRequestFactory().userRequest(userAuth)
        });
    }
}
