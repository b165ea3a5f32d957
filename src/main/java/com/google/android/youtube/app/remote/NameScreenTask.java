/*
 * Runs on the executor for PairScreenCallback: resolves the pairing code to a screen, picks a name
 * for it, stores it for the user and reports the named screen keyed by the code. A code that
 * resolves to null reports an error with no message, and nothing is stored.
 */
package com.google.android.youtube.app.remote;

import android.text.TextUtils;

import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.ScreenId;

import java.util.Iterator;
import java.util.List;

final class NameScreenTask implements Runnable {

   final List screens;
   final UserAuth userAuth;
   final PairScreenCallback pairTask;

   NameScreenTask(PairScreenCallback pairTask,
         List list, UserAuth userAuth) {
      this.pairTask = pairTask;
      screens = list;
      this.userAuth = userAuth;
    }

   @Override
   public final void run() {
      CloudScreen resolvedScreen = 
            pairTask.manager.pairingCodeResolver.resolve(pairTask.code);
      if (resolvedScreen == null) {
         pairTask.callback.onError(pairTask.code, new Exception());
      } else {
         CloudScreen namedScreen;
         String name;
         // A name given by the caller is used as is, even if another stored screen already has it.
         if (!TextUtils.isEmpty(pairTask.name)) {
            namedScreen = resolvedScreen.withName(pairTask.name);
         } else {
            // Reuse the stored name of this screen, else make the screen's own name unique.
            ScreenId screenId = resolvedScreen.getScreenId();
            Iterator iterator = screens.iterator();
            CloudScreen storedScreen;
            // Linear search for a stored screen with the same id; storedScreen ends as null when
            // none matches.
            do {
               if (!iterator.hasNext()) {
                  storedScreen = null;
                  break;
               }
               storedScreen = (CloudScreen) iterator.next();
            } while (!storedScreen.getScreenId().equals(screenId));
            // Order of choice: the existing name of the same screen in storage, then the resolved
            // screen's own name made unique, then a generated default name.
            if (storedScreen != null) {
               name = storedScreen.getName();
            } else if (!TextUtils.isEmpty(resolvedScreen.getName())) {
               String baseName = resolvedScreen.getName();
               // Suffixes start at 2. If "Living room" is taken, the loop tries "Living room 2",
               // then "Living room 3", and stops once ScreenFinder finds no screen with that name
               // in the list.
               int i = 2;
               for (name = baseName; com.google.android.ytremote.backend.impl.ScreenFinder.findByName(screens, name) != null; i++) {
                  name = baseName + " " + i;
               }
            } else {
               name = pairTask.manager.generateUniqueName(screens);
            }
            namedScreen = resolvedScreen.withName(name);
         }
         pairTask.manager.screenStorage.addScreen(userAuth.account,
               userAuth.authToken, namedScreen);
         pairTask.callback.onResult(pairTask.code, new YouTubeTvScreen(namedScreen));
        }
    }
}
