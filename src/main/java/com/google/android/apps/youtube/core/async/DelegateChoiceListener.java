/*
 * Reacts to a click in the profile choice dialog by reading the checked list position. It then
 * delivers the auth through the delegator, either with the chosen profile's plus user id as
 * delegate or with no delegate at all.
 */
package com.google.android.apps.youtube.core.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.UserProfile;

import java.util.List;

/**
 * A listener created when there are multiple delegate choices.
 */
final class DelegateChoiceListener implements DialogInterface.OnClickListener {
  final UserDelegator delegator;
  final List profiles;
  final UserAuth auth;
  final Activity activity;

  DelegateChoiceListener(UserDelegator delegator, List profiles,
      UserAuth auth, Activity activity) {
    this.delegator = delegator;
    this.profiles = profiles;
    this.auth = auth;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    AlertDialog alertDialog = (AlertDialog) dialog;
    int index = alertDialog.getListView().getCheckedItemPosition();
    // Position 0 and no selection (getCheckedItemPosition returns -1) both take the branch without
    // a delegate. For example, checking position 2 delegates to the plus user id of
    // profiles.get(2).
    if (index > 0) {
      // Delegate specified
      // Proceed with delegating to the selected profile index.
      UserProfile profile = (UserProfile) profiles.get(index);
      String plusUserId = profile.plusUserId;
      UserDelegator.logMessage(delegator, plusUserId);
      UserDelegator.deliverAuth(delegator, auth.cloneWithDelegate(plusUserId));
    } else {
      // Proceed without delegation context.
      UserDelegator.logMessage(delegator, "No +Page Delegate");
      UserDelegator.deliverAuth(delegator, auth);
    }
    // Remove behind-the-scene dialog.
    activity.removeDialog(2);
  }
}
