/*
 * Looks up one stored screen by id for the authorized user, or for the shared signed-out account
 * if authorization is cancelled, by queuing a GetScreenTask on the manager's executor.
 * Authorization errors are only logged by AuthCallback, so the caller's callback is not called in
 * that case.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.ytremote.model.ScreenId;

final class GetScreenCallback extends AuthCallback {

  final ScreenManager manager;
  final ScreenId screenId;
  final AsyncCallback callback;

  public GetScreenCallback(ScreenManager manager,
      ScreenId screenId, AsyncCallback callback) {
    super(manager, (byte) 0);
    this.manager = manager; 
    this.screenId = screenId; 
    this.callback = callback;
    }

  @Override
  protected final void handleSuccess(UserAuth userAuth) {
    fetchScreen(userAuth);
  }

  @Override
  protected final void handleCancel() {
    fetchScreen(ScreenManager.signedOutUser);
  }

  private void fetchScreen(UserAuth userAuth) {
    manager.executor.execute(new GetScreenTask(this, userAuth));
  }
}
