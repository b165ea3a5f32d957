/*
 * Refreshes the ScreenManagementActivity's screen list once a rename started from
 * ScreenRenameClickListener completes.
 */
package com.google.android.youtube.app.honeycomb.phone;

final class RenameDoneCallback
    implements ScreenOperationListener
{

    RenameDoneCallback(ScreenRenameClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onOperationComplete()
    {
        parent.activity.refreshScreens();
    }

    final ScreenRenameClickListener parent;
}
