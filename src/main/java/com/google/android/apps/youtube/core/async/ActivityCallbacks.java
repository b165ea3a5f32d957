package com.google.android.apps.youtube.core.async;

import android.app.Activity;

import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Delivers the results of an {@link AsyncCallback} on the UI thread of an {@link Activity}.
 */
public final class ActivityCallbacks extends QueuedCallback {

  private final Activity activity;

  public static ActivityCallbacks wrap(Activity activity, AsyncCallback callback) {
    return new ActivityCallbacks(activity, callback);
  }

  private ActivityCallbacks(Activity activity, AsyncCallback callback) {
    super(callback);
    this.activity = Preconditions.checkNotNull(activity);
  }

  @Override
  protected void dispatch(Runnable runnableCallback) {
    activity.runOnUiThread(runnableCallback);
  }
}
