package com.google.android.youtube.app.remote;

import android.text.TextUtils;

import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.ScreenId;

import java.util.Iterator;
import java.util.List;

/**
 * Resolves the pairing code, picks a name, saves the screen for the account and reports it.
 * screens is the list read before this task ran and is used only for naming.
 */
final class NameScreenTask implements Runnable {

   final List screens;
   final UserAuth userAuth;
   final PairScreenCallback pairTask;

   NameScreenTask(PairScreenCallback pairscreencallback,
         List list, UserAuth userauth) {
      pairTask = pairscreencallback;
      screens = list;
      userAuth = userauth;
    }

   @Override
   public final void run() {
      CloudScreen cloudscreen = 
            pairTask.manager.pairingCodeResolver.resolve(pairTask.code);
      if (cloudscreen == null) {
         pairTask.callback.onError(pairTask.code, new Exception());
      } else {
         CloudScreen cloudscreen1;
         String s;
         // A non-empty name from the caller is used as given, even if another screen already has
         // it.
         if (!TextUtils.isEmpty(pairTask.name)) {
            cloudscreen1 = cloudscreen.withName(pairTask.name);
         } else {
            // Reuse the stored name of this screen, else make the screen's own name unique.
            ScreenId screenid = cloudscreen.getScreenId();
            Iterator iterator = screens.iterator();
            CloudScreen cloudscreen2;
            do {
               if (!iterator.hasNext()) {
                  cloudscreen2 = null;
                  break;
               }
               cloudscreen2 = (CloudScreen) iterator.next();
            } while (!cloudscreen2.getScreenId().equals(screenid));
            if (cloudscreen2 != null) {
               s = cloudscreen2.getName();
            } else if (!TextUtils.isEmpty(cloudscreen.getName())) {
               String s1 = cloudscreen.getName();
               int i = 2;
               // Suffixes start at 2, so a second "Living Room" becomes "Living Room 2", then
               // "Living Room 3".
               for (s = s1; com.google.android.ytremote.backend.impl.ScreenFinder.findByName(screens, s) != null; i++) {
                  s = s1 + " " + i;
               }
            } else {
               // The screen has no name of its own, so a numbered default name is used.
               s = pairTask.manager.generateUniqueName(screens);
            }
            cloudscreen1 = cloudscreen.withName(s);
         }
         pairTask.manager.screenStorage.addScreen(userAuth.account,
               userAuth.authToken, cloudscreen1);
         pairTask.callback.onResult(pairTask.code, new YouTubeTvScreen(cloudscreen1));
        }
    }
}
