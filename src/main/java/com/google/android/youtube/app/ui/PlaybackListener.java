/*
 * A pair of no-argument callbacks, onHide and onShow, for implementers to receive.
 */
package com.google.android.youtube.app.ui;

public interface PlaybackListener {
    void onHide();

    void onShow();
}
