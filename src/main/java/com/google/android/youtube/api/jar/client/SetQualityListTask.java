/*
 * Passes the same List reference given to setQualityList on to the controller on the handler
 * thread, so changes made to that list before the task runs are seen.
 */
package com.google.android.youtube.api.jar.client;

import java.util.List;

final class SetQualityListTask implements Runnable {
   final List list;
   final PlayerOverlayController owner;

   SetQualityListTask(PlayerOverlayController owner, List list) {
      this.owner = owner;
      this.list = list;
   }

   @Override
   public final void run() {
      this.owner.controller.setQualityList(this.list);
   }
}
