/*
 * Does for a WatermarkOverlay what OverlayProxy does for the ad overlay. Each call from the remote
 * side is wrapped in a Runnable and posted to uiHandler, so the watermark overlay is only touched
 * on that thread, in posting order. The task posted by attachService installs the
 * EventServiceListener kept in listener, and release detaches it on the caller's thread.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.android.apps.youtube.core.player.overlay.WatermarkOverlay;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.api.service.aidl.WatermarkOverlayService;

// Forwards remote calls to the local overlay on the UI thread.
public final class EventOverlayProxy extends EventOverlayListenerBase {
   final WatermarkOverlay target;
   EventServiceListener listener;
   private final Handler uiHandler;

   public EventOverlayProxy(WatermarkOverlay target, Handler uiHandler) {
      this.target = Preconditions.checkNotNull(target, "target cannot be null");
      this.uiHandler = Preconditions.checkNotNull(uiHandler, "uiHandler cannot be null");
   }

   @Override
   public final void attachService(WatermarkOverlayService service) {
      this.uiHandler.post(new AttachEventListenerTask(this, service));
   }

   @Override
   public final void hideOverlay() {
      // Posts a task that calls release on the watermark target.
      this.uiHandler.post(new ReleaseEventOverlayTask(this));
   }

   /**
    * Runs at once instead of being posted, so an attach task still queued on the handler installs
    * a new listener afterwards.
    */
   public final void release() {
      if(this.listener != null) {
         this.listener.detach();
         this.listener = null;
      }

   }

   @Override
   public final void setWatermark(Bitmap image, boolean flag) {
      this.uiHandler.post(new SetWatermarkTask(this, image, flag));
   }

   @Override
   public final void showBuffering() {
      this.uiHandler.post(new ShowEventBufferingTask(this));
   }
}
