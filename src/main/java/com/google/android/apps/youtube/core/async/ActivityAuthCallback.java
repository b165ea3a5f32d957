/*
 * Routes the three auth outcomes back into a UserAuthorizer. Success goes to authorize together
 * with the stored activity, while errors and cancellations go to the authorizer's own handlers.
 */
package com.google.android.apps.youtube.core.async;

import android.app.Activity;

import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * Forwards success, cancel and error notifications to the authorizer.
 */
final class ActivityAuthCallback extends UserAuthCallback {

  final UserAuthorizer authorizer;
  private final Activity activity;

  public ActivityAuthCallback(UserAuthorizer authorizer, Activity activity) {
    this.authorizer = authorizer;
    this.activity = activity;
  }

  @Override
  protected void handleError(String account, Exception exception) {
    authorizer.handleError(account, exception);
  }

  /**
   * The activity is kept only so that a success can be passed to authorize with it.
   */
  @Override
  protected void handleSuccess(UserAuth auth) {
    authorizer.authorize(activity, auth);
  }

  @Override
  protected void handleCancel() {
    authorizer.handleCancel();
  }

}
