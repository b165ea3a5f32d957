/*
 * Forwards the player's watermark calls over Binder to the embedding app's overlay, each as a
 * numbered transaction through send. A missing client binder or an app that is gone turns every
 * call into a no-op. setListener hands the app a callback binder whose single event reaches the
 * listener's onBuffering.
 */
package com.google.android.youtube.api.service;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.apps.youtube.core.player.overlay.WatermarkOverlay;
import com.google.android.apps.youtube.core.player.overlay.WatermarkOverlayListener;
import com.google.android.youtube.api.jar.client.EventOverlayListenerBase;
import com.google.android.youtube.api.service.binder.BinderProxy;
import com.google.android.youtube.api.service.binder.EventServiceStub;

/** The player's watermark, drawn in the embedding app: sends EventOverlayListenerBase's calls. */
final class RemoteWatermarkOverlay extends BinderProxy implements WatermarkOverlay {

  RemoteWatermarkOverlay(IBinder client) {
    super(client, EventOverlayListenerBase.DESCRIPTOR);
  }

  @Override
  public void setListener(final WatermarkOverlayListener listener) {
    Parcel data = data();
    // The method reference binds listener at once, so a null listener throws NullPointerException
    // here, before anything is sent.
    data.writeStrongBinder(new EventServiceStub(ApiPlayerService.onMain(listener::onBuffering)));
    send(1, data);
  }

  @Override
  public void setWatermark(Bitmap watermark, boolean visible) {
    Parcel data = data();
    writeBitmap(data, watermark);
    data.writeInt(visible ? 1 : 0);
    send(2, data);
  }

  @Override public void showBuffering() { send(3, data()); }
  @Override public void release() { send(4, data()); }
}
