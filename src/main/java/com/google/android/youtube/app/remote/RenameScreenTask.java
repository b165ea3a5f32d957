/*
 * Executor-side half of RenameScreenCallback: asks storage to rename the screen for the user. It
 * then reports the screen that storage returns, wrapped in a YouTubeTvScreen and keyed by the
 * screen id.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.ytremote.model.CloudScreen;

final class RenameScreenTask implements Runnable {

  final UserAuth userAuth;
  final RenameScreenCallback task;

   RenameScreenTask(RenameScreenCallback task,
         UserAuth userAuth) {
      this.task = task;
      this.userAuth = userAuth;
    }

   @Override
   public final void run() {
      CloudScreen screen = task.manager.screenStorage.renameScreen(
            userAuth.account, userAuth.authToken, task.screenId,
            task.name);
      task.callback.onResult(task.screenId, new YouTubeTvScreen(screen));
    }
}
