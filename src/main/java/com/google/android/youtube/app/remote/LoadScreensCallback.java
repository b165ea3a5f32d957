/*
 * Starts a LoadScreensTask on the manager's executor once authorization settles, using the
 * signed-in user on success and the shared signed-out account on cancel. The wrapped callback,
 * such as ScreensListCallback or ScreensRefreshCallback, receives the loaded list.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

final class LoadScreensCallback extends AuthCallback {

  final ScreenManager manager;
  private AsyncCallback callback;

  LoadScreensCallback(ScreenManager manager,
      AsyncCallback callback) {
    super(manager, (byte) 0);
    this.manager = manager;
    this.callback = callback;
    }

  @Override
  protected final void handleSuccess(UserAuth userAuth) {
    manager.executor.execute(new LoadScreensTask(manager,
        userAuth, callback));
  }

  @Override
  protected final void handleCancel() {
    manager.executor.execute(new LoadScreensTask(manager,
        ScreenManager.signedOutUser, callback));
  }
}
