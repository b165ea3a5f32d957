/*
 * Posted by EventOverlayProxy.showBuffering; calls showBuffering on the watermark overlay from the
 * handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class ShowEventBufferingTask implements Runnable {
   final EventOverlayProxy owner;

   ShowEventBufferingTask(EventOverlayProxy owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.target.showBuffering();
   }
}
