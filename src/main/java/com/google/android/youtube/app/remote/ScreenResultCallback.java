/*
 * Wraps an AsyncCallback so that both outcomes are reported with the stored screen as the request
 * instead of the original request. A successful result is cast to YouTubeTvScreen and passed on as
 * the updated screen.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;

final class ScreenResultCallback implements AsyncCallback {
    private final AsyncCallback callback;
    private final YouTubeTvScreen screen;

    @Override
    public final void onError(Object request, Exception e) {
        callback.onError(this.screen, e);
    }

    @Override
    public final void onResult(Object request, Object result) {
        YouTubeTvScreen updatedScreen = (YouTubeTvScreen) result;
        callback.onResult(this.screen, updatedScreen);
    }


    public ScreenResultCallback(YouTubeTvScreen screen, AsyncCallback callback) {
        this.callback = callback;
        this.screen = screen;
    }
}
