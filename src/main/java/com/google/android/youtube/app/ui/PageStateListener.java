/*
 * Callbacks signalling that a page loaded or a request failed.
 */
package com.google.android.youtube.app.ui;

public abstract interface PageStateListener
{
    public abstract void onPageDone();

    public abstract void onRequestFailed();
}
