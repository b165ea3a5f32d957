/*
 * Checks, without showing anything, whether an auth can go ahead without a delegate. A profile
 * page with exactly one result delivers the auth unchanged, and any other total, including zero,
 * delivers a DelegatePeekException. Request errors are forwarded to the delegator as they are.
 */
package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.UserAuth;

final class DelegatePeekCallback implements AsyncCallback {

  final UserDelegator delegator;
  final UserAuth auth;

  DelegatePeekCallback(UserDelegator delegator, UserAuth auth) {
    this.delegator = delegator;
    this.auth = auth;
  }

  @Override
  public final void onError(Object request, Exception error) {
    UserDelegator.deliverError(delegator, error);
  }

  @Override
  public final void onResult(Object request, Object result) {
    Page profiles = (Page) result;
    if (profiles.totalResults == 1) {
      // Only one profile: proceed without a delegate.
      UserDelegator.logMessage(delegator, "No +Page Delegate");
      UserDelegator.deliverAuth(delegator, auth);
    } else {
      // Otherwise, return a delegate exception.
      UserDelegator
          .deliverError(delegator, new UserDelegator.DelegatePeekException());
    }
  }

}
