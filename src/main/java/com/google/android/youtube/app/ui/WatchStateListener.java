/*
 * Callbacks the WatchWhileLayout listener receives for dismiss, maximize, minimize, drag progress
 * and state changes.
 */
package com.google.android.youtube.app.ui;

public interface WatchStateListener {
    void onDismiss();

    void onDrag(int position, float fraction);

    void onMaximize();

    void onMinimize();

    void onStateChanged(WatchWhileLayout.WatchState watchState);
}
