/*
 * Both ends of the callback that gives the player service the app's surface from a SurfaceHolder
 * or a SurfaceTexture: Proxy sends a surface or null, and the subclass of this stub receives it in
 * setSurface, which is left abstract.
 */
package com.google.android.youtube.api.service.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

/** The player service's side of {@link SurfaceHolderCallback} and {@link SurfaceTextureCallback}. */
public abstract class SurfaceHolderCallbackStub extends BinderStub
    implements SurfaceTextureCallback {

  static final String DESCRIPTOR = "com.google.android.youtube.api.service.binder.ISurfaceCallback";

  protected SurfaceHolderCallbackStub() {
    super(DESCRIPTOR);
  }

  public static SurfaceHolderCallback asInterface(IBinder binder) {
    return binder == null ? null : new Proxy(binder);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  protected int dispatch(int code, Parcel data) throws RemoteException {
    // Every transaction code lands here; a 0 marker gives setSurface null, otherwise the Surface
    // follows the marker in the parcel.
    setSurface(data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null);
    return 0;
  }

  static final class Proxy extends BinderProxy implements SurfaceTextureCallback {

    Proxy(IBinder remote) {
      super(remote, DESCRIPTOR);
    }

    @Override
    public void setSurface(Surface surface) throws RemoteException {
      Parcel data = data(surface != null ? 1 : 0);
      if (surface != null) {
        surface.writeToParcel(data, 0);
      }
      call(1, data);
    }
  }
}
