package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Passes the outcome of an authorization on to a callback until it is canceled; after that it is
 * dropped.
 */
public final class CancelableUserAuthCallback extends UserAuthCallback {

  private final UserAuthCallback callback;
  private volatile boolean canceled;

  public CancelableUserAuthCallback(UserAuthCallback callback) {
    this.callback = Preconditions.checkNotNull(callback);
  }

  public void cancel() {
    canceled = true;
  }

  public boolean isCanceled() {
    return canceled;
  }

  @Override
  protected void handleSuccess(UserAuth auth) {
    if (!canceled) {
      callback.notifySuccess(auth);
    }
  }

  @Override
  protected void handleCancel() {
    if (!canceled) {
      callback.notifyCancel();
    }
  }

  @Override
  protected void handleError(String account, Exception exception) {
    if (!canceled) {
      callback.notifyError(account, exception);
    }
  }
}
