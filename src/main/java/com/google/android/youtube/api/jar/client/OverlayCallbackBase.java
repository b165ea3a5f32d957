/*
 * Receives the live overlay's calls from the player service: code 1 hands over the service, code 2
 * sends the playback state and code 3 asks for the overlay to be shown. dispatch reads the
 * arguments in order, always returns 0 and ignores unknown codes.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Parcel;

import com.google.android.youtube.api.service.binder.BinderStub;
import com.google.android.youtube.api.service.binder.EventServiceStub;
import com.google.android.youtube.api.service.binder.OverlayService;

/** The embedding app's side of an overlay following the playback state (the live overlay). */
public abstract class OverlayCallbackBase extends BinderStub {

  public static final String DESCRIPTOR =
      "com.google.android.youtube.api.jar.client.IOverlayClient";

  protected OverlayCallbackBase() {
    super(DESCRIPTOR);
  }

  public abstract void setService(OverlayService service);

  public abstract void setState(long timeMillis, boolean live, boolean atLiveEdge);

  public abstract void show();

  @Override
  protected int dispatch(int code, Parcel data) {
    switch (code) {
      case 1: setService(new EventServiceStub.Proxy(data.readStrongBinder())); break;
      // A long time in milliseconds comes first, then live and at-live-edge as ints that each read
      // as true unless 0; left-to-right argument evaluation keeps the reads in write order.
      case 2: setState(data.readLong(), data.readInt() != 0, data.readInt() != 0); break;
      case 3: show(); break;
    }
    return 0;
  }
}
