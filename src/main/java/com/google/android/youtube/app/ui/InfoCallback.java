/*
 * Callback that VideoInfoController fires after any of its info views changes.
 */
package com.google.android.youtube.app.ui;

public interface InfoCallback {
    void onClose();
}
