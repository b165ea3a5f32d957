/*
 * Reads the stored screen list for one user on the executor and hands it to the callback with a
 * null request. When that list is empty, every screen saved under the signed-out account is first
 * copied into the user's storage.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.ytremote.model.CloudScreen;

import java.util.Iterator;
import java.util.List;

final class LoadScreensTask implements Runnable {

  final ScreenManager manager;
  final UserAuth userAuth;
  final AsyncCallback callback;

  LoadScreensTask(ScreenManager manager, UserAuth userAuth,
      AsyncCallback callback) {
    this.manager = manager;
    this.userAuth = userAuth;
    this.callback = callback;
    }

  @Override
  public final void run() {
    List screens = manager.screenStorage.getScreens(userAuth.account, userAuth.authToken);
    // An account without screens takes over the screens saved while signed out.
    if (screens.isEmpty() && userAuth != null) {
      CloudScreen screen;
      // The list passed on is the one read before copying, so copied screens appear only on a
      // later load.
      for (Iterator iterator = manager.screenStorage.getScreens(
          "SIGNED_OUT_USER", "").iterator(); iterator
          .hasNext(); manager.screenStorage.addScreen(userAuth.account,
          userAuth.authToken, screen)) {
        screen = (CloudScreen) iterator.next();
      }

    }
    // A null callback is allowed: the copy still happens, and nothing is reported.
    if (callback != null) {
      callback.onResult(null, screens);
    }
  }
}
