/*
 * Receives the player surface's calls from the player service: code 1 hands over the service
 * wrapped in an EventServiceStub.Proxy, and code 2 turns keep-screen-on on or off. dispatch always
 * returns 0 and ignores other codes.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Parcel;

import com.google.android.youtube.api.service.binder.BinderStub;
import com.google.android.youtube.api.service.binder.EventServiceStub;
import com.google.android.youtube.api.service.binder.PlayerSurfaceService;

/** The embedding app's side of its player surface: kept on while the video plays. */
public abstract class PlayerCallbackBase extends BinderStub {

  public static final String DESCRIPTOR =
      "com.google.android.youtube.api.jar.client.IPlayerSurfaceClient";

  protected PlayerCallbackBase() {
    super(DESCRIPTOR);
  }

  public abstract void setService(PlayerSurfaceService service);

  public abstract void setKeepScreenOn(boolean keepScreenOn);

  @Override
  protected int dispatch(int code, Parcel data) {
    switch (code) {
      case 1: setService(new EventServiceStub.Proxy(data.readStrongBinder())); break;
      // The flag arrives as an int, and any value other than 0 keeps the screen on.
      case 2: setKeepScreenOn(data.readInt() != 0); break;
    }
    return 0;
  }
}
