/*
 * Posted by setPlayingState; calls setPlaying on the controller overlay from the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetPlayingTask implements Runnable {
   final PlayerOverlayController owner;

   SetPlayingTask(PlayerOverlayController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.controller.setPlaying();
   }
}
