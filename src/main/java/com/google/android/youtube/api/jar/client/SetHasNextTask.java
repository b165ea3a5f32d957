/*
 * Delivers the hasNext flag from PlayerOverlayController.setHasNext unchanged to the controller
 * overlay's setHasNext on the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetHasNextTask implements Runnable {
   final boolean hasNext;
   final PlayerOverlayController owner;

   SetHasNextTask(PlayerOverlayController owner, boolean hasNext) {
      this.owner = owner;
      this.hasNext = hasNext;
   }

   @Override
   public final void run() {
      this.owner.controller.setHasNext(this.hasNext);
   }
}
