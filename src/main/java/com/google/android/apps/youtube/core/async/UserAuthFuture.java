package com.google.android.apps.youtube.core.async;

import android.os.ConditionVariable;

import com.google.android.apps.youtube.core.model.UserAuth;

import java.util.concurrent.ExecutionException;

/**
 * A class to allow blocking for a user account auth token.
 */
public final class UserAuthFuture extends UserAuthCallback {
  private volatile String account;
  private volatile UserAuth auth;
  private volatile Exception error;

  private final ConditionVariable ready = new ConditionVariable(false);

  /**
   * Retrieves the valid authentication token for the specified account
   * (or {@code null} if cancelled); throws if an error occurred.
   */
  public UserAuth get() throws ExecutionException {
    // Blocks until a handler opens the condition; it is never closed again, so later calls return
    // at once with the latest outcome.
    ready.block();

    if (error != null) {
      throw new ExecutionException(error);
    } 

    // Null after a cancel.
    return auth;
  }

  @Override
  protected void handleError(String account, Exception exception) {
    this.account = account;
    this.auth = null;
    this.error = exception;
    // Fields are written before open so a woken getter sees them.
    ready.open();
  }

  @Override
  protected void handleSuccess(UserAuth auth) {
    this.account = auth.account;
    this.auth = auth;
    this.error = null;
    ready.open();
  }

  @Override
  protected void handleCancel() {
    this.account = null;
    this.auth = null;
    this.error = null;
    ready.open();
  }
}
