/*
 * Client-side proxy for ISurfaceHolderClient: each method writes the interface token and its
 * arguments into a Parcel, sends them with a fixed code over the remote IBinder, then reads the
 * status and any result. The codes 1 to 8 and the argument order must match
 * SurfaceHolderClientStub.onTransact exactly. Both Parcels are recycled in finally, so they return
 * to the pool even when transact or readException throws.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Rect;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.binder.SurfaceHolderCallback;

final class SurfaceHolderClientProxy
  implements SurfaceHolderClient
{
  /**
   * Every transact goes through this binder; asBinder returns it so the proxy can be passed on as
   * an IBinder.
   */
  private IBinder remote;

  SurfaceHolderClientProxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public final void setCallback(SurfaceHolderCallback callback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The stub's enforceInterface checks this token before reading any arguments.
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      // A null callback is sent as a null binder, which the stub's asInterface turns back into
      // null.
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      // Flags 0 makes the call block until the stub has filled reply.
      this.remote.transact(1, data, reply, 0);
      // Rethrows an exception the stub recorded in place of writeNoException.
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final boolean isSurfaceValid()
    throws RemoteException
  {
    boolean valid = false;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      this.remote.transact(2, data, reply, 0);
      reply.readException();
      // The stub writes 1 or 0; any nonzero value is read as true.
      int result = reply.readInt();
      if (result != 0)
        valid = true;
      return valid;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final Rect getSurfaceFrame()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      this.remote.transact(3, data, reply, 0);
      reply.readException();
      // A leading int says whether a Rect follows: reply 1 then the Rect's fields yields a new
      // Rect, reply 0 yields null.
      if (reply.readInt() != 0)
      {
        return Rect.CREATOR.createFromParcel(reply);
      }
      return null;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final void setKeepScreenOn(boolean keepScreenOn)
    throws RemoteException
  {
    // true is sent as 1 and false as 0, which the stub reads back with a nonzero test.
    int value = 0;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      if (keepScreenOn)
        value = 1;
      data.writeInt(value);
      this.remote.transact(4, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final void setFixedSize(int width, int height)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      // Width is written before height, and the stub reads two ints in that same order.
      data.writeInt(width);
      data.writeInt(height);
      this.remote.transact(5, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final void setFormat(int format)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      data.writeInt(format);
      this.remote.transact(6, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final void release()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      // Only the token is sent; the reply carries nothing but the status.
      this.remote.transact(7, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public final void setType(int type)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // Code 8 is the last one the stub handles, after its switch.
      data.writeInterfaceToken("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      data.writeInt(type);
      this.remote.transact(8, data, reply, 0);
      reply.readException();
      return;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
