package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * Forwards result to the parent {@link AuthCallbackRelay}'s callback,
 * with the {@link UserAuth#account} of the given auth for error handling.
 */
final class AuthTokenCallback implements AuthResultCallback {

  final AuthCallbackRelay owner;
  final UserAuth auth;

  AuthTokenCallback(AuthCallbackRelay owner, UserAuth auth) {
    this.owner = owner;
    this.auth = auth;
  }

  @Override
  public final void onError(Exception exception) {
    // onError carries no auth, so the account captured at construction names the failure.
    owner.callback.notifyError(auth.account, exception);
  }

  @Override
  public final void onSuccess(UserAuth auth) {
    // This parameter shadows the field and is forwarded as received.
    owner.callback.notifySuccess(auth);
  }

}
