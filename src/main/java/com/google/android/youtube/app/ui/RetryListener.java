package com.google.android.youtube.app.ui;

/**
 * Single callback, onRetry. VideoInfoPresenter passes it into the comments section.
 */
public interface RetryListener {
    void onRetry();
}
