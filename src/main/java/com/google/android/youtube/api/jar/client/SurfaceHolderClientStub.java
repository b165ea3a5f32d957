/*
 * Receiving side of ISurfaceHolderClient: onTransact checks the interface token, reads arguments
 * in the order SurfaceHolderClientProxy wrote them, calls the abstract SurfaceHolderClient method
 * a subclass implements, then writes the status and any result. asInterface returns the local
 * object for same-process binders and wraps any other binder in SurfaceHolderClientProxy.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.binder.SurfaceHolderCallbackStub;

public abstract class SurfaceHolderClientStub extends Binder
  implements SurfaceHolderClient
{
  public SurfaceHolderClientStub()
  {
    // Attaching the descriptor is what lets queryLocalInterface find this object in the same
    // process.
    attachInterface(this, "com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
  }

  public static SurfaceHolderClient asInterface(IBinder binder)
  {
    // A null binder yields null rather than a proxy.
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
    if ((localInterface != null) && ((localInterface instanceof SurfaceHolderClient)))
      return (SurfaceHolderClient)localInterface;
    return new SurfaceHolderClientProxy(binder);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code)
    {
    default:
      // Codes this interface does not define go to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    // interface descriptor query
    case 1598968902:
      reply.writeString("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      return true;
    case 1:
      data.enforceInterface("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      // The incoming binder becomes a SurfaceHolderCallback, or null if the proxy sent a null
      // binder.
      setCallback(SurfaceHolderCallbackStub.asInterface(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    case 2:
      data.enforceInterface("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      boolean valid = isSurfaceValid();
      // Status goes before the result, matching the proxy's readException then readInt order.
      reply.writeNoException();
      reply.writeInt(valid ? 1 : 0);
      return true;
    case 3:
      data.enforceInterface("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      Rect frame = getSurfaceFrame();
      reply.writeNoException();
      if (frame != null)
      {
        // Presence flag 1 tells the proxy a Rect follows; the writeToParcel flag 1 marks it as a
        // return value.
        reply.writeInt(1);
        frame.writeToParcel(reply, 1);
        return true;
      }
      // 0 tells the proxy no Rect follows, so its getSurfaceFrame returns null.
      reply.writeInt(0);
      return true;
    case 4:
      data.enforceInterface("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      // Any nonzero int counts as true, matching the proxy's 1 for true.
      setKeepScreenOn(data.readInt() != 0);
      reply.writeNoException();
      return true;
    case 5:
      data.enforceInterface("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      // Arguments are evaluated left to right, so the first int read is width and the second
      // height.
      setFixedSize(data.readInt(), data.readInt());
      reply.writeNoException();
      return true;
    case 6:
      data.enforceInterface("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      setFormat(data.readInt());
      reply.writeNoException();
      return true;
    case 7:
      data.enforceInterface("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
      release();
      reply.writeNoException();
      return true;
    // Every other branch returns, so only code 8 reaches the statements below.
    case 8:
    }
    // case 8 is handled after the switch
    data.enforceInterface("com.google.android.youtube.api.jar.client.ISurfaceHolderClient");
    setType(data.readInt());
    reply.writeNoException();
    return true;
  }
}
