/*
 * Carries a cancellation to handleCancel when UserAuthCallback has to post it.
 */
package com.google.android.apps.youtube.core.async;

final class CancelRunnable implements Runnable {

  final UserAuthCallback owner;

  CancelRunnable(UserAuthCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    owner.handleCancel();
  }
}
