/*
 * Receives the player service's four calls on the app's video surface over a binder and turns each
 * transaction code into one of the abstract methods a subclass implements.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Parcel;

import com.google.android.youtube.api.service.binder.BinderStub;

/** The embedding app's side of its {@link com.google.android.youtube.api.jar.VideoSurface}. */
public abstract class SurfaceCallbackBase extends BinderStub {

  public static final String DESCRIPTOR =
      "com.google.android.youtube.api.jar.client.IVideoSurfaceClient";

  protected SurfaceCallbackBase() {
    super(DESCRIPTOR);
  }

  public abstract void bindService();

  public abstract void setVideoSize(int width, int height);

  public abstract void startSurface();

  public abstract void stopSurface();

  @Override
  protected int dispatch(int code, Parcel data) {
    // These codes match what RemotePlayerSurface sends to its video surface: 1 when it is built, 2
    // with width and height, and 3 or 4 as its visibility changes.
    switch (code) {
      case 1: bindService(); break;
      // Java evaluates arguments left to right, so width is read before height, matching the order
      // the sender wrote them.
      case 2: setVideoSize(data.readInt(), data.readInt()); break;
      case 3: startSurface(); break;
      case 4: stopSurface(); break;
    }
    // Every code, known or not, answers 0.
    return 0;
  }
}
