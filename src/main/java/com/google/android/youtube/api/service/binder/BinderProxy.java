package com.google.android.youtube.api.service.binder;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The sending side of one of the player's Binder interfaces: each call writes the interface token
 * and its arguments, waits for the reply and rethrows what the receiving side threw.
 */
public class BinderProxy implements IInterface {

  private final IBinder remote;
  private final String descriptor;

  public BinderProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  /** A parcel holding the interface token, then the given ints (booleans as 1 or 0). */
  protected final Parcel data(int... values) {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    for (int value : values) {
      data.writeInt(value);
    }
    return data;
  }

  /** Makes the call and recycles data; returns the int of the reply (a boolean as 1 or 0). */
  protected final int call(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
      return reply.dataAvail() > 0 ? reply.readInt() : 0;
    } finally {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * {@link #call} for the service's calls into an embedding app: nothing is sent to a binder the
   * app did not hand over, and a call to an app that is gone is dropped (its binding ends, and the
   * player with it).
   */
  protected final int send(int code, Parcel data) {
    if (remote == null) {
      data.recycle();
      return 0;
    }
    try {
      return call(code, data);
    } catch (RemoteException e) {
      return 0;
    }
  }

  /** A presence marker, 1 followed by the bitmap or 0 for null. */
  protected static void writeBitmap(Parcel data, Bitmap bitmap) {
    data.writeInt(bitmap != null ? 1 : 0);
    if (bitmap != null) {
      bitmap.writeToParcel(data, 0);
    }
  }
}
