/*
 * Carries a successful auth to handleSuccess when UserAuthCallback has to post the notification
 * rather than handle it directly.
 */
package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.model.UserAuth;

final class SuccessRunnable implements Runnable {

  final UserAuthCallback owner;
  final UserAuth auth;

  SuccessRunnable(UserAuthCallback owner, UserAuth auth) {
    this.owner = owner;
    this.auth = auth;
  }

  @Override
  public final void run() {
    owner.handleSuccess(auth);
  }

}
