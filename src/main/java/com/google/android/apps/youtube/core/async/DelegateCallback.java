/*
 * Decides from a fetched profile page which delegate, if any, an auth carries. Exactly one profile
 * delivers the auth as it is, the stored-delegate cases reuse the stored choice, and otherwise a
 * choice dialog is shown for the activity. Errors go straight to the delegator.
 */
package com.google.android.apps.youtube.core.async;

import android.app.Activity;

import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.UserAuth;

final class DelegateCallback implements AsyncCallback {
  final UserDelegator delegator;
  final UserAuth auth;
  final boolean showDialog;
  final Activity activity;

  DelegateCallback(UserDelegator delegator, UserAuth auth, boolean showDialog,
      Activity activity) {
    this.delegator = delegator;
    this.auth = auth;
    this.showDialog = showDialog;
    this.activity = activity;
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
      boolean hasProfileChoices = UserDelegator.hasProfileChoices(delegator, profiles);

      // Use the stored delegate, if any, without showing the dialog;
      // otherwise let the user choose a profile.
      if ((showDialog && !hasProfileChoices) || delegator.hasStoredDelegate()) {
        String plusUserId = delegator.getStoredDelegate();
        UserDelegator.deliverAuth(delegator, plusUserId == null ? auth : auth.cloneWithDelegate(plusUserId));
      } else {
        UserDelegator.showDelegateDialog(delegator, activity, auth, profiles.entries);
      }
    }
  }
}
