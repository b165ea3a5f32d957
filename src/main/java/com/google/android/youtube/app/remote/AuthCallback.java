/*
 * Base for authorization callbacks that share a ScreenManager and handle an authorization error
 * only by logging the failing account name, without calling any caller callback.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.L;

abstract class AuthCallback extends UserAuthCallback {

  final ScreenManager manager;

  @Override
  protected final void handleError(String account, Exception exception) {
    L.log("Authentication Error for user : " + account);
  }

  private AuthCallback(ScreenManager manager) {
    this.manager = manager;
    }

  AuthCallback(ScreenManager manager, byte byte0) {
    this(manager);
  }
}
