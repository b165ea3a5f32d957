/*
 * Records the current, total and buffered times when PlayerOverlayController.setTimes is called
 * and hands them unchanged, in that order, to the controller's setTimes on the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetTimesTask implements Runnable {
   final int currentTime;
   final int totalTime;
   final int bufferedTime;
   final PlayerOverlayController owner;

   SetTimesTask(PlayerOverlayController owner, int currentTime, int totalTime, int bufferedTime) {
      this.owner = owner;
      this.currentTime = currentTime;
      this.totalTime = totalTime;
      this.bufferedTime = bufferedTime;
   }

   @Override
   public final void run() {
      this.owner.controller.setTimes(this.currentTime, this.totalTime, this.bufferedTime);
   }
}
