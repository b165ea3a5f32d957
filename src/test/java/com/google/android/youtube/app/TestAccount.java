/*
 * Signs the local account in through the application's user authorizer the way a user would: from
 * a bare activity, with the sign-in dialog's positive button pressed. It then polls the main
 * looper until the success callback has handed back the credentials. auth builds the credentials
 * the app should hold afterwards, and WatchTest passes them to the GData client.
 */
package com.google.android.youtube.app;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Signs the local account in as the user does: from an activity, the prompt answered OK. */
public final class TestAccount {

  private TestAccount() {
  }

  /** The local account's credentials, as the app holds them once signed in. */
  public static UserAuth auth() {
    return new UserAuth("local_user", "local-account-token");
  }

  public static void signIn(YouTubeApplication app) throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // A one-element array lets the anonymous callback, which can only capture effectively final
    // locals, hand its result back to this method.
    final UserAuth[] auth = new UserAuth[1];
    app.getUserAuthorizer().authorize(activity, new UserAuthCallback() {
      @Override
      protected void handleSuccess(UserAuth signedIn) {
        auth[0] = signedIn;
      }

      // Cancel and error leave auth[0] null, so the assertNotNull below fails instead of the
      // method hanging.
      @Override
      protected void handleCancel() {
      }

      @Override
      protected void handleError(String account, Exception exception) {
      }
    });
    // Assumes authorize has already shown its dialog by this point, since the latest dialog is
    // taken with no wait.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
        .performClick();
    // Polls up to 500 rounds of 10 ms, about 5 s, because the callback may come from another
    // thread through the looper.
    for (int i = 0; i < 500 && auth[0] == null; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    assertNotNull(auth[0]);
  }
}
