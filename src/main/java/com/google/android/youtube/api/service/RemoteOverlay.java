/*
 * Drives the app's live overlay with three transaction codes: 1 hands over a listener binder, 2
 * sends the playback state and 3 shows the overlay.
 */
package com.google.android.youtube.api.service;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.apps.youtube.core.player.overlay.Overlay;
import com.google.android.apps.youtube.core.player.overlay.OverlayListener;
import com.google.android.youtube.api.jar.client.OverlayCallbackBase;
import com.google.android.youtube.api.service.binder.BinderProxy;
import com.google.android.youtube.api.service.binder.EventServiceStub;

/** The player's live overlay, drawn in the embedding app: sends OverlayCallbackBase's calls. */
final class RemoteOverlay extends BinderProxy implements Overlay {

  RemoteOverlay(IBinder client) {
    super(client, OverlayCallbackBase.DESCRIPTOR);
  }

  @Override
  public void setListener(OverlayListener listener) {
    Parcel data = data();
    // The app's events arrive on a binder thread. onMain turns each one into a post of
    // listener.onOverlayEvent to the main thread.
    data.writeStrongBinder(new EventServiceStub(ApiPlayerService.onMain(listener::onOverlayEvent)));
    send(1, data);
  }

  @Override
  public void setState(long timeMillis, boolean live, boolean atLiveEdge) {
    Parcel data = data();
    // A long is followed by two ints, 1 or 0, for live and at-live-edge, and the reader must take
    // them in that order.
    data.writeLong(timeMillis);
    data.writeInt(live ? 1 : 0);
    data.writeInt(atLiveEdge ? 1 : 0);
    send(2, data);
  }

  @Override public void show() { send(3, data()); }
}
