/*
 * Receives the watermark overlay's calls from the player service. dispatch maps codes 1 to 4 to
 * the abstract methods an embedding app implements and reads any arguments from the parcel in
 * order. Every code returns 0, and unknown codes are ignored.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.google.android.youtube.api.service.aidl.WatermarkOverlayService;
import com.google.android.youtube.api.service.binder.BinderStub;
import com.google.android.youtube.api.service.binder.EventServiceStub;

/** The embedding app's side of the watermark overlay, driven by the player service. */
public abstract class EventOverlayListenerBase extends BinderStub {

  public static final String DESCRIPTOR =
      "com.google.android.youtube.api.jar.client.IWatermarkOverlayClient";

  protected EventOverlayListenerBase() {
    super(DESCRIPTOR);
  }

  public abstract void attachService(WatermarkOverlayService service);

  public abstract void setWatermark(Bitmap image, boolean flag);

  public abstract void showBuffering();

  /** Drops the watermark and hides the overlay (WatermarkOverlay.release). */
  public abstract void hideOverlay();

  @Override
  protected int dispatch(int code, Parcel data) {
    switch (code) {
      // The service binder is wrapped in an EventServiceStub.Proxy and handed to attachService.
      case 1: attachService(new EventServiceStub.Proxy(data.readStrongBinder())); break;
      // A leading int of 0 means there is no bitmap and gives null; otherwise the bitmap follows.
      // The flag int comes next in either case, and left-to-right argument evaluation reads the
      // bitmap before the flag.
      case 2: setWatermark(data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null,
          data.readInt() != 0); break;
      case 3: showBuffering(); break;
      case 4: hideOverlay(); break;
    }
    return 0;
  }
}
