/*
 * Proxy side of ISurfaceTextureClient: setCallback writes the token and the callback's binder into
 * a Parcel and sends it as code 1 over the remote IBinder, matching SurfaceTextureClientStub.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.binder.SurfaceTextureCallback;

final class SurfaceTextureClientProxy
  implements SurfaceTextureClient
{
  private IBinder remote;

  SurfaceTextureClientProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public final void setCallback(SurfaceTextureCallback callback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.ISurfaceTextureClient");
      // A null callback is written as a null binder instead of calling asBinder on null.
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      // Flags 0 makes the call block until the stub replies.
      this.remote.transact(1, data, reply, 0);
      reply.readException();
    }
    finally
    {
      // Recycled in finally so both Parcels return to the pool even if transact or readException
      // throws.
      reply.recycle();
      data.recycle();
    }
  }
}
