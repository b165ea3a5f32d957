/*
 * Carries an account and an exception to handleError when UserAuthCallback posts an error
 * notification instead of handling it directly.
 */
package com.google.android.apps.youtube.core.async;

final class ErrorRunnable implements Runnable {

  final UserAuthCallback owner;
  final String message;
  final Exception error;

  ErrorRunnable(UserAuthCallback owner, String message, Exception error) {
    this.owner = owner;
    this.message = message;
    this.error = error;
  }

  @Override
  public final void run() {
    owner.handleError(message, error);
  }
}
