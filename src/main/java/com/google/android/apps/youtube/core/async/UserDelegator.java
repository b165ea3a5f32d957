package com.google.android.apps.youtube.core.async;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.client.ThumbnailRequester;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.List;

/**
 * Settles which +Page, if any, an account acts for, and delivers the resulting auth to its
 * callback; the chosen +Page is remembered for later auths.
 */
public final class UserDelegator {

  /**
   * Thrown when the account's profiles do not allow proceeding without a choice.
   */
  public static final class DelegatePeekException extends Exception {
  }

  private final UserAuthCallback callback;
  private final ThumbnailRequester thumbnailRequester;
  private volatile String storedDelegate;

  public UserDelegator(UserAuthCallback callback, ThumbnailRequester thumbnailRequester) {
    this.callback = Preconditions.checkNotNull(callback);
    this.thumbnailRequester = thumbnailRequester;
  }

  public boolean hasStoredDelegate() {
    return storedDelegate != null;
  }

  public String getStoredDelegate() {
    return storedDelegate;
  }

  static void deliverAuth(UserDelegator delegator, UserAuth auth) {
    delegator.storedDelegate = auth.delegateId;
    delegator.callback.notifySuccess(auth);
  }

  static void deliverError(UserDelegator delegator, Exception error) {
    delegator.callback.notifyError(null, error);
  }

  static void logMessage(UserDelegator delegator, String message) {
    L.debug("Delegation: " + message);
  }

  /**
   * Whether the page offers more than one profile to choose from.
   */
  static boolean hasProfileChoices(UserDelegator delegator, Page profiles) {
    return profiles.entries.size() > 1;
  }

  /**
   * Shows the profiles as a single-choice list, the account's own profile checked; confirming
   * delivers the auth for the checked profile.
   */
  static void showDelegateDialog(UserDelegator delegator, Activity activity, UserAuth auth,
      List profiles) {
    new AlertDialog.Builder(activity)
        .setSingleChoiceItems(
            new ProfileListAdapter(activity, profiles, delegator.thumbnailRequester), 0, null)
        .setPositiveButton(android.R.string.ok,
            new DelegateChoiceListener(delegator, profiles, auth, activity))
        .show();
  }
}
