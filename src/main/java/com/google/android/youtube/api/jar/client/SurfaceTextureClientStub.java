/*
 * Receiving side of ISurfaceTextureClient: onTransact answers the descriptor query and, for code
 * 1, checks the token, turns the incoming binder into a SurfaceTextureCallback and passes it to
 * the subclass's setCallback. asInterface returns the same-process object when its descriptor is
 * registered locally, or else a SurfaceTextureClientProxy.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.binder.SurfaceTextureCallbackStub;

public abstract class SurfaceTextureClientStub extends Binder
  implements SurfaceTextureClient
{
  public SurfaceTextureClientStub()
  {
    attachInterface(this, "com.google.android.youtube.api.jar.client.ISurfaceTextureClient");
  }

  public static SurfaceTextureClient asInterface(IBinder binder)
  {
    // A null binder yields null rather than a proxy.
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.youtube.api.jar.client.ISurfaceTextureClient");
    if ((localInterface != null) && ((localInterface instanceof SurfaceTextureClient)))
      return (SurfaceTextureClient)localInterface;
    return new SurfaceTextureClientProxy(binder);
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
      reply.writeString("com.google.android.youtube.api.jar.client.ISurfaceTextureClient");
      return true;
    // Every other branch returns, so only code 1 reaches the statements below.
    case 1:
    }
    // case 1 is handled after the switch
    data.enforceInterface("com.google.android.youtube.api.jar.client.ISurfaceTextureClient");
    // asInterface yields null when the proxy sent a null binder, so setCallback may receive null.
    setCallback(SurfaceTextureCallbackStub.asInterface(data.readStrongBinder()));
    reply.writeNoException();
    return true;
  }
}
