/*
 * Adds a given cloud screen to the stored screens of whichever user authorization yields, then
 * reports whether that screen is reachable now. Success uses the signed-in account and token, and
 * cancel uses the shared signed-out account. Either way, that user's stored screen list is read on
 * the calling thread and handed, with the user, to a CheckScreenTask on the manager's executor.
 * Authorization errors go straight to the caller's callback, keyed by the screen.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.ytremote.model.CloudScreen;

import java.util.List;

final class AddScreenCallback extends UserAuthCallback {

  final ScreenManager manager;
  final AsyncCallback callback;
  final CloudScreen screen;

  AddScreenCallback(ScreenManager manager,
      CloudScreen screen, AsyncCallback callback, byte byte0) {
    this(manager, screen, callback);
  }

  private AddScreenCallback(ScreenManager manager,
      CloudScreen screen, AsyncCallback callback) {
    super();
    this.manager = manager;
    this.callback = callback; 
    this.screen = screen;
  }

  @Override
  protected final void handleSuccess(UserAuth userAuth) {
    checkScreen(userAuth,
        manager.screenStorage.getScreens(userAuth.account, userAuth.authToken));
  }

  @Override
  protected final void handleCancel() {
    checkScreen(
        ScreenManager.signedOutUser,
        manager.screenStorage.getScreens(ScreenManager.signedOutUser.account,
            ScreenManager.signedOutUser.authToken));
  }

  @Override
  protected final void handleError(String account, Exception exception) {
    callback.onError(screen, exception);
  }

  /**
   * The list read before queuing lets the task skip storing a screen that is already saved.
   */
  private void checkScreen(UserAuth userAuth, List list) {
    manager.executor.execute(new CheckScreenTask(this, list,
        userAuth));
  }
}
