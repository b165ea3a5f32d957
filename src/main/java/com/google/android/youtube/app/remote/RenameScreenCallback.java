/*
 * Renames a stored screen for whichever user authorization yields, the signed-in user on success
 * or the shared signed-out account on cancel, by queuing a RenameScreenTask on the manager's
 * executor. The task reads the id, the new name and the caller's callback from this object's
 * fields. Authorization errors are only logged by AuthCallback.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.ytremote.model.ScreenId;

final class RenameScreenCallback extends AuthCallback {

  final ScreenManager manager;
  final ScreenId screenId;
  final String name;
  final AsyncCallback callback;

  public RenameScreenCallback(ScreenManager manager,
      ScreenId screenId, String name, AsyncCallback callback) {
    super(manager, (byte) 0);
    this.manager = manager; 
    this.screenId = screenId; 
    this.name = name; 
    this.callback = callback;
    }

  @Override
  protected final void handleSuccess(UserAuth userAuth) {
    executeRename(userAuth);
  }

  @Override
  protected final void handleCancel() {
    executeRename(ScreenManager.signedOutUser);
  }

  private void executeRename(UserAuth userAuth) {
    manager.executor.execute(new RenameScreenTask(this, userAuth));
  }
}
