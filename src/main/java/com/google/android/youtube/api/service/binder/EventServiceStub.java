package com.google.android.youtube.api.service.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.WatermarkOverlayService;

/**
 * The player service's side of a callback with a single event ({@link OverlayService},
 * {@link PlayerSurfaceService}, {@link WatermarkOverlayService}): each event runs the target.
 */
public final class EventServiceStub extends BinderStub {

  static final String DESCRIPTOR = "com.google.android.youtube.api.service.binder.IEventService";

  private final Runnable target;

  public EventServiceStub(Runnable target) {
    super(DESCRIPTOR);
    this.target = target;
  }

  @Override
  protected int dispatch(int code, Parcel data) {
    target.run();
    return 0;
  }

  /** The app's side, sending the event. */
  public static final class Proxy extends BinderProxy
      implements OverlayService, PlayerSurfaceService, WatermarkOverlayService {

    public Proxy(IBinder remote) {
      super(remote, DESCRIPTOR);
    }

    @Override
    public void onOverlayEvent() throws RemoteException {
      call(1, data());
    }

    @Override
    public void onSurfaceEvent() throws RemoteException {
      call(1, data());
    }

    @Override
    public void onBuffering() throws RemoteException {
      call(1, data());
    }
  }
}
