package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Holds the callback that auth token results are relayed to (see {@link AuthTokenCallback}).
 */
final class AuthCallbackRelay {

  final UserAuthCallback callback;

  AuthCallbackRelay(UserAuthCallback callback) {
    this.callback = Preconditions.checkNotNull(callback);
  }
}
