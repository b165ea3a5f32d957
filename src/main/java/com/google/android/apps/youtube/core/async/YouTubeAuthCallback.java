package com.google.android.apps.youtube.core.async;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Returns all the YouTube specific information that comes with
 * auth tokens being returned.
 */
final class YouTubeAuthCallback extends UserAuthCallback implements AsyncCallback {

  final UserAuthorizer authorizer;
  private final Activity activity;

  public YouTubeAuthCallback(UserAuthorizer authorizer, Activity activity) {
    this.authorizer = authorizer;
    this.activity = activity;
    // Fails at construction rather than later in handleSuccess, which needs gdataClient to fetch
    // the profile.
    Preconditions.checkNotNull(authorizer.gdataClient, "YouTubeAuthTokenCallback cannot function"
        + " without gdataClient");
  }

  @Override
  public final void onError(Object requestObject, Exception error) {
    GDataRequest request = (GDataRequest) requestObject;
    // Errors are reported against the account of the auth used for the profile request.
    authorizer.handleError(request.auth.account, error);
  }

  @Override
  public final void onResult(Object requestObject, Object result) {
    GDataRequest request = (GDataRequest) requestObject;
    UserProfile profile = (UserProfile) result;

    // return an error if the service failed to return at least a
    // username or channel id
    if (!profile.isLightweight && TextUtils.isEmpty(profile.username) &&
        TextUtils.isEmpty(profile.channelId)) {
      // Only a full profile with both fields empty is an error.
      authorizer.handleError(request.auth.account,
          new IllegalArgumentException("Username or channel id is empty."));
      return;
    }
    
    // return YouTube account details for all valid responses
    UserAuth auth;
    // Lightweight profiles keep the request's auth without username and channel id.
    if (profile.isLightweight) {
      // Lightweight profiles keep the auth of the request.
      auth = request.auth;
    } else {
      auth = request.auth.cloneWithAccountDetails(profile.username, profile.channelId);
    }
    authorizer.authorize(activity, auth);
  }

  @Override
  protected void handleSuccess(UserAuth auth) {
    String username = authorizer.getUsername();
    String channelId = authorizer.getChannelId();
    
    // A missing username or channel id triggers a profile fetch; its result returns to onResult
    // through the activity-wrapped callback, which then authorizes.
    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(channelId)) {
      // request auth details if not already known
      authorizer.gdataClient.fetchProfile(auth, ActivityCallbacks.wrap(activity, this));
      return;
    }
      
    // return successes once all YouTube details are known
    authorizer.authorize(activity, auth.cloneWithAccountDetails(username, channelId));
  }

  @Override
  protected void handleCancel() {
    authorizer.handleCancel();
  }

  @Override
  protected void handleError(String account, Exception e) {
    authorizer.handleError(account, e);
  }

}
