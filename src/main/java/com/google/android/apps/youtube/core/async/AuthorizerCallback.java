/*
 * Wraps another UserAuthCallback and adjusts each outcome before forwarding it through the
 * superclass. Successes gain the authorizer's username and channel id, cancellations clear the
 * stored account, and errors clear it only when clearOnError is set.
 */
package com.google.android.apps.youtube.core.async;

import android.text.TextUtils;

import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * Adds the authorizer's stored account details to returned auths and clears
 * the account on cancellation.
 */
final class AuthorizerCallback extends ForwardingAuthCallback {

  final UserAuthorizer authorizer;

  public AuthorizerCallback(UserAuthorizer authorizer, UserAuthCallback callback) {
    super(callback);
    this.authorizer = authorizer;
  }

  @Override
  protected void handleError(String account, Exception exception) {
    if (authorizer.clearOnError) {
      authorizer.clearAccount();
    }
    super.handleError(account, exception);
  }

  @Override
  protected void handleSuccess(UserAuth auth) {
    String username = authorizer.getUsername();
    String channelId = authorizer.getChannelId();
    // With no stored username the auth passes through unchanged, so a stored channel id alone is
    // never attached.
    if (TextUtils.isEmpty(username)) {
      super.handleSuccess(auth);
    } else {
      super.handleSuccess(auth.cloneWithAccountDetails(username, channelId));
    }
  }

  @Override
  protected void handleCancel() {
    authorizer.clearAccount();
    super.handleCancel();
  }

}
