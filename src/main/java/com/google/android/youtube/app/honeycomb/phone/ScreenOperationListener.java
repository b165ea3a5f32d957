/*
 * Callback for a finished screen operation, called by RenameResultCallback after a successful
 * rename.
 */
package com.google.android.youtube.app.honeycomb.phone;

public interface ScreenOperationListener
{

    public abstract void onOperationComplete();
}
