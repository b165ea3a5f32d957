package com.google.android.apps.youtube.core.async;

import android.os.Looper;

import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * A class to provide result callbacks on the user account auth.
 */
public abstract class UserAuthCallback {

  private final boolean mainThread;

  public UserAuthCallback() {
    // Records whether construction ran on the main thread; notifications are handled on a thread
    // of the same kind.
    mainThread = Looper.myLooper() == Looper.getMainLooper();
  }

  /**
   * Notifies the callback of a successful authentication.
   * 
   * @param auth the auth of the authenticated user
   */
  public final void notifySuccess(UserAuth auth) {
    // Handles inline when already on the expected kind of thread, otherwise posts it.
    if (isOnExpectedThread()) {
      handleSuccess(auth);
    } else {
      post(new SuccessRunnable(this, auth));
    }
  }

  /**
   * Sub-classes implement this method to handle a successful auth.
   * 
   * @param auth the auth of the authenticated user
   */
  protected abstract void handleSuccess(UserAuth auth);

  /**
   * Notifies the callback of a user cancellation.
   */
  public final void notifyCancel() {
    if (isOnExpectedThread()) {
      handleCancel();
    } else {
      post(new CancelRunnable(this));
    }
  }

  /**
   * Sub-classes implement this method to handle a cancellation.
   */
  protected abstract void handleCancel();

  /**
   * Notifies the callback of an authentication error.
   */
  public final void notifyError(String account, Exception exception) {
    if (isOnExpectedThread()) {
      handleError(account, exception);
    } else {
      post(new ErrorRunnable(this, account, exception));
    }
  }

  /**
   * Sub-classes implement this method to handle an error during
   * authentication.
   */
  protected abstract void handleError(String account, Exception exception);

  private boolean isOnExpectedThread() {
    // True when the current thread matches: the main thread if created there, any non-main thread
    // otherwise.
    return ((mainThread && (Looper.myLooper() == Looper.getMainLooper()))
        || (!mainThread && (Looper.myLooper() != Looper.getMainLooper())));
  }

  /**
   * Reached only when the thread kind differs; the handler then runs from MainThreadTask's
   * onSuccess instead of inline.
   */
  private void post(Runnable runnable) {
    // make sure runnable is executed on correct thread
    new MainThreadTask(this, runnable).start();
  }
}
