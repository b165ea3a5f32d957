/*
 * Receiving side of IThumbnailOverlayClient: onTransact checks the token for each code, calls the
 * matching abstract ThumbnailOverlayClient method, and writes a no-exception status. Codes 1 to 3
 * carry no arguments and map to show, hide and release, while code 4 carries an optional Bitmap
 * for setThumbnail, so the codes follow this switch and not the interface's declaration order.
 * asInterface returns the local object for same-process binders, otherwise a
 * ThumbnailOverlayClientProxy.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ThumbnailOverlayClientStub extends Binder
  implements ThumbnailOverlayClient
{
  public ThumbnailOverlayClientStub()
  {
    // Attaching the descriptor is what lets queryLocalInterface find this object in the same
    // process.
    attachInterface(this, "com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
  }

  public static ThumbnailOverlayClient asInterface(IBinder binder)
  {
    // A null binder yields null rather than a proxy.
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
    if ((localInterface != null) && ((localInterface instanceof ThumbnailOverlayClient)))
      return (ThumbnailOverlayClient)localInterface;
    return new ThumbnailOverlayClientProxy(binder);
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
      reply.writeString("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
      return true;
    case 1:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
      show();
      reply.writeNoException();
      return true;
    case 2:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
      hide();
      reply.writeNoException();
      return true;
    case 3:
      data.enforceInterface("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
      release();
      reply.writeNoException();
      return true;
    // Every other branch returns, so only code 4 reaches the statements below.
    case 4:
    }
    // case 4 is handled after the switch
    data.enforceInterface("com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
    Bitmap thumbnail;
    // A leading 0 means the sender passed null; any other value means a Bitmap follows and is
    // rebuilt from the same Parcel.
    if (data.readInt() != 0)
      thumbnail = Bitmap.CREATOR.createFromParcel(data);
    else
      thumbnail = null;
    setThumbnail(thumbnail);
    reply.writeNoException();
    return true;
  }
}
