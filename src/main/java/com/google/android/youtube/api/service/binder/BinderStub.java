package com.google.android.youtube.api.service.binder;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The receiving side of one of the player's Binder interfaces: checks each call's interface token
 * and hands the call to {@link #dispatch}, whose int result goes back in the reply.
 */
public abstract class BinderStub extends Binder {

  private final String descriptor;

  protected BinderStub(String descriptor) {
    this.descriptor = descriptor;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(descriptor);
    int result = dispatch(code, data);
    reply.writeNoException();
    reply.writeInt(result);
    return true;
  }

  /** Makes the call numbered code with the arguments in data; a boolean result is 1 or 0. */
  protected abstract int dispatch(int code, Parcel data) throws RemoteException;
}
