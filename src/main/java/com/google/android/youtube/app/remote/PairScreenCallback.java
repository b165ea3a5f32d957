/*
 * Pairs a screen from a pairing code, under an optional name, for whichever user authorization
 * yields. Success uses the signed-in account and cancel uses the shared signed-out account. Either
 * way, that user's current screen list is read on the calling thread and passed with the user to a
 * NameScreenTask on the manager's executor, which uses the list to keep the name unique.
 * Authorization errors go to the caller's callback, keyed by the pairing code.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.ytremote.model.PairingCode;

import java.util.List;

final class PairScreenCallback extends UserAuthCallback {

  final ScreenManager manager;
  final AsyncCallback callback;
  final String name;
  final PairingCode code;

  PairScreenCallback(ScreenManager manager, String name,
      PairingCode code, AsyncCallback callback, byte byte0) {
    this(manager, name, code, callback);
  }

  private PairScreenCallback(ScreenManager manager, String name,
      PairingCode code, AsyncCallback callback) {
    
    super();
    this.manager = manager;
    this.callback = callback;
    this.name = name; 
    this.code = code;
  }

  @Override
  protected final void handleSuccess(UserAuth userAuth) {
    nameScreen(userAuth,
        manager.screenStorage.getScreens(userAuth.account, userAuth.authToken));
  }

  @Override
  protected final void handleCancel() {
    nameScreen(
        ScreenManager.signedOutUser,
        manager.screenStorage.getScreens(ScreenManager.signedOutUser.account,
            ScreenManager.signedOutUser.authToken));
  }

  @Override
  protected final void handleError(String account, Exception exception) {
    callback.onError(code, exception);
  }

  private void nameScreen(UserAuth userAuth, List list) {
    manager.executor.execute(new NameScreenTask(this, list,
        userAuth));
  }
}
