package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * Passes the outcome of an authorization on to a callback until it is canceled; after that it is
 * dropped.
 */
public final class CancelableUserAuthCallback extends ForwardingAuthCallback {

  private volatile boolean canceled;

  public CancelableUserAuthCallback(UserAuthCallback callback) {
    super(callback);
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
      super.handleSuccess(auth);
    }
  }

  @Override
  protected void handleCancel() {
    if (!canceled) {
      super.handleCancel();
    }
  }

  @Override
  protected void handleError(String account, Exception exception) {
    if (!canceled) {
      super.handleError(account, exception);
    }
  }
}
