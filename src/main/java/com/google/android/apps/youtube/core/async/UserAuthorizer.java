package com.google.android.apps.youtube.core.async;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.ThumbnailRequester;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.youtube.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Signs the app in to the device's local account and hands its auth to callbacks. The local
 * account needs no outside sign-in service: its token is the one {@link LocalApi} recognises in
 * the Authorization header, so the local account's feeds are answered on this device.
 * The app is signed in once a sign-in with an activity completes, which the preferences remember;
 * signed out, an activity's sign-in asks the user first, and one without an activity is cancelled.
 */
public final class UserAuthorizer implements AccountSession {

  private static final String LOCAL_ACCOUNT = "local_user";
  private static final String LOCAL_TOKEN = "local-account-token";
  /** The preference holding the signed-in account. */
  private static final String ACCOUNT_KEY = "user_account";

  final GDataClient gdataClient;
  private final ThumbnailRequester thumbnailRequester;
  private final SharedPreferences preferences;
  /** Whether a failed authorization also forgets the account details. */
  volatile boolean clearOnError;

  private final List pending = new ArrayList();
  private volatile String username;
  private volatile String channelId;

  public UserAuthorizer(GDataClient gdataClient, ThumbnailRequester thumbnailRequester,
      SharedPreferences preferences) {
    this.gdataClient = gdataClient;
    this.thumbnailRequester = thumbnailRequester;
    this.preferences = preferences;
  }

  /**
   * Authorizes the local account without showing anything; the callback gets its auth, with the
   * account details when they are known from an earlier sign-in.
   */
  public void authorize(UserAuthCallback callback) {
    authorize(null, callback);
  }

  /**
   * Signs in to the local account. Without an activity its token goes to the token callback; with
   * one, the account's profiles are fetched and the +Page delegator settles the delegate (one
   * profile at once, several through the choice dialog) before the callback that fetches the
   * profile for the username and channel id. Both end in {@link #authorize(Activity, UserAuth)},
   * which answers the callback. Signed out, the user is asked first with an activity; without one
   * the callback gets a cancel.
   */
  public void authorize(final Activity activity, UserAuthCallback callback) {
    boolean signedIn = preferences.contains(ACCOUNT_KEY);
    if (activity == null && !signedIn) {
      new AuthorizerCallback(this, callback).notifyCancel();
      return;
    }
    synchronized (pending) {
      pending.add(new AuthorizerCallback(this, callback));
    }
    final UserAuth auth = new UserAuth(LOCAL_ACCOUNT, LOCAL_TOKEN);
    if (activity == null) {
      new AuthTokenCallback(new AuthCallbackRelay(new ActivityAuthCallback(this, null)), auth)
          .onSuccess(auth);
    } else if (signedIn) {
      signIn(activity, auth);
    } else {
      DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (which == DialogInterface.BUTTON_POSITIVE) {
            signIn(activity, auth);
          } else {
            handleCancel();
          }
        }
      };
      new AlertDialog.Builder(activity).setTitle(R.string.menu_sign_in).setMessage(LOCAL_ACCOUNT)
          .setPositiveButton(android.R.string.ok, answer)
          .setNegativeButton(android.R.string.cancel, answer).setCancelable(false).show();
    }
  }

  private void signIn(Activity activity, UserAuth auth) {
    UserDelegator delegator =
        new UserDelegator(new YouTubeAuthCallback(this, activity), thumbnailRequester);
    gdataClient.requestProfiles(auth,
        ActivityCallbacks.wrap(activity, new DelegateCallback(delegator, auth, true, activity)));
  }

  /**
   * Completes authorization with the given auth: keeps its account details and passes it to
   * every waiting callback.
   */
  public void authorize(Activity activity, UserAuth auth) {
    if (activity != null) {
      preferences.edit().putString(ACCOUNT_KEY, auth.account).apply();
    }
    if (!TextUtils.isEmpty(auth.username)) {
      username = auth.username;
      channelId = auth.channelId;
    }
    for (Object callback : takePending()) {
      ((UserAuthCallback) callback).notifySuccess(auth);
    }
  }

  public void handleError(String account, Exception exception) {
    for (Object callback : takePending()) {
      ((UserAuthCallback) callback).notifyError(account, exception);
    }
  }

  public void handleCancel() {
    for (Object callback : takePending()) {
      ((UserAuthCallback) callback).notifyCancel();
    }
  }

  /**
   * Forgets the account details (username and channel id).
   */
  public void clearAccount() {
    username = null;
    channelId = null;
  }

  public String getUsername() {
    return username;
  }

  public String getChannelId() {
    return channelId;
  }

  /** The data API's account session: the signed-in username. */
  @Override
  public String getAccount() {
    return username;
  }

  @Override
  public void clear() {
    clearAccount();
  }

  private List takePending() {
    synchronized (pending) {
      List callbacks = new ArrayList(pending);
      pending.clear();
      return callbacks;
    }
  }
}
