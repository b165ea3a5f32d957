/*
 * Turns taps on the watch view into WatchWhileLayout listener calls. A plain tap minimizes, and a
 * long press followed by release dismisses. The longPressed flag carries the long press over to
 * the click that follows it.
 */
package com.google.android.youtube.app.ui;

import android.view.View;

final class WatchClickListener implements View.OnClickListener, View.OnLongClickListener {
    final WatchWhileLayout layout;
    boolean longPressed;

    private WatchClickListener(WatchWhileLayout watchWhileLayout) {
        this.layout = watchWhileLayout;
    }

    WatchClickListener(WatchWhileLayout watchWhileLayout, byte marker) {
        this(watchWhileLayout);
    }

    @Override
    public final boolean onLongClick(View v) {
        this.longPressed = true;
        if (this.layout.stateListener != null) {
            WatchStateListener listener = this.layout.stateListener;
        }
        // Returning false leaves the long click unconsumed, so Android still delivers onClick on
        // release. That click sees longPressed set and dismisses.
        return false;
    }

    @Override
    public final void onClick(View v) {
        if (this.layout.stateListener != null) {
            if (this.longPressed) {
                this.layout.stateListener.onDismiss();
            } else {
                this.layout.stateListener.onMinimize();
            }
        }
        // Cleared after every click, even with no listener, so the next plain tap minimizes.
        this.longPressed = false;
    }
}
