/*
 * Carries the ad overlay's four events from the app to the player service's AdOverlayListener.
 * Proxy numbers them 1 to 4 and dispatch maps those numbers back. Because the stub also implements
 * the interface, the same four methods can be called on it directly and reach the target without a
 * transaction.
 */
package com.google.android.youtube.api.service.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.apps.youtube.core.player.overlay.AdOverlayListener;
import com.google.android.youtube.api.service.binder.BinderProxy;
import com.google.android.youtube.api.service.binder.BinderStub;

/** The player service's side of {@link IAdOverlayService}: the events go to its target. */
public class AdOverlayServiceStub extends BinderStub implements IAnnotationOverlayService {

  static final String DESCRIPTOR =
      "com.google.android.youtube.api.service.remote.IAdOverlayService";

  private final AdOverlayListener target;

  public AdOverlayServiceStub(AdOverlayListener target) {
    super(DESCRIPTOR);
    this.target = target;
  }

  /**
   * Proxy implements IAnnotationOverlayService, a subinterface of IAdOverlayService, so it can be
   * returned here and from AnnotationOverlayServiceStub.asInterface alike.
   */
  public static IAdOverlayService asInterface(IBinder binder) {
    return binder == null ? null : new Proxy(binder);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override public void onBuffering() { target.onBuffering(); }
  @Override public void onPause() { target.onPause(); }
  @Override public void onPlay() { target.onPlay(); }
  @Override public void setFlag(boolean flag) { target.setFlag(flag); }

  @Override
  protected int dispatch(int code, Parcel data) {
    switch (code) {
      case 1: onBuffering(); break;
      case 2: onPause(); break;
      case 3: onPlay(); break;
      // The flag comes as an int; any non-zero value is true, and the proxy writes 1 or 0.
      case 4: setFlag(data.readInt() != 0); break;
    }
    return 0;
  }

  static final class Proxy extends BinderProxy implements IAnnotationOverlayService {

    Proxy(IBinder remote) {
      super(remote, DESCRIPTOR);
    }

    @Override
    public void onBuffering() throws RemoteException {
      call(1, data());
    }

    @Override
    public void onPause() throws RemoteException {
      call(2, data());
    }

    @Override
    public void onPlay() throws RemoteException {
      call(3, data());
    }

    @Override
    public void setFlag(boolean flag) throws RemoteException {
      call(4, data(flag ? 1 : 0));
    }
  }
}
