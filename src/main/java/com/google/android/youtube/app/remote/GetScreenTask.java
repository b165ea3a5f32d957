/*
 * Executor-side half of GetScreenCallback: reads the screen with the given id from the user's
 * storage and passes it to the caller wrapped in a YouTubeTvScreen, keyed by the screen id. The
 * storage read runs on the executor thread, not on the thread that delivered the authorization.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.ytremote.model.CloudScreen;

final class GetScreenTask implements Runnable {

  final UserAuth userAuth;
  final GetScreenCallback task;

   GetScreenTask(GetScreenCallback task,
         UserAuth userAuth) {
      this.task = task;
      this.userAuth = userAuth;
    }

   @Override
   public final void run() {
      CloudScreen screen = 
            task.manager.screenStorage.getScreen(userAuth.account,
                  userAuth.authToken, task.screenId);
      task.callback.onResult(task.screenId, new YouTubeTvScreen(screen));
    }
}
