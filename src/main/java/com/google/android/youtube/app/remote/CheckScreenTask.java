/*
 * Runs on the manager's executor for AddScreenCallback: checks whether the screen is available,
 * stores it for the user if the passed list lacks it, then reports the outcome.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.model.UserAuth;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class CheckScreenTask implements Runnable {

  final List screens;
  final UserAuth userAuth;
  final AddScreenCallback task;

   CheckScreenTask(AddScreenCallback task,
         List list, UserAuth userAuth) {
      this.task = task;
      screens = list;
      this.userAuth = userAuth;
    }

   @Override
   public final void run() {
      Map availability = task.manager.screenAvailability.checkAvailability(Collections
            .singletonList(task.screen));
      // Storing happens before the availability verdict, so the screen is saved even when it is
      // then reported as unavailable.
      if (!screens.contains(task.screen)){
         task.manager.screenStorage.addScreen(userAuth.account, userAuth.authToken, task.screen);
      }
        // A null map, a missing entry or a false value all count as unavailable; otherwise the
        // caller gets the screen wrapped in a YouTubeTvScreen.
        if (availability == null || !availability.containsKey(task.screen) || !((Boolean) availability.get(task.screen)).booleanValue()) {
            task.callback.onError(task.screen, new Exception("The screen is no longer available"));
        } else {
            task.callback.onResult(task.screen, new YouTubeTvScreen(task.screen));
        }
    }
}
