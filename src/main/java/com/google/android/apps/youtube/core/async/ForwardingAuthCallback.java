package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Passes every notification on to another callback; subclasses change what they need and call
 * super for the rest.
 */
abstract class ForwardingAuthCallback extends UserAuthCallback {

  private final UserAuthCallback callback;

  ForwardingAuthCallback(UserAuthCallback callback) {
    this.callback = Preconditions.checkNotNull(callback);
  }

  @Override
  protected void handleSuccess(UserAuth auth) {
    callback.notifySuccess(auth);
  }

  @Override
  protected void handleCancel() {
    callback.notifyCancel();
  }

  @Override
  protected void handleError(String account, Exception exception) {
    callback.notifyError(account, exception);
  }
}
