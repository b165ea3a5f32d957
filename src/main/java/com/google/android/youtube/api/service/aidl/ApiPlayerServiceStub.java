/*
 * Both ends of the player service's Binder interface: the app-side Proxy packs each of the four
 * calls as a transaction numbered 1 to 4, and the service's subclass of this stub unpacks it in
 * dispatch and runs its own implementation. Both sides use DESCRIPTOR, so the token the proxy
 * writes passes the stub's enforceInterface check.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.binder.BinderProxy;
import com.google.android.youtube.api.service.binder.BinderStub;

/** The receiving side of {@link IApiPlayerService}, in the player service. */
public abstract class ApiPlayerServiceStub extends BinderStub implements IApiPlayerService {

  static final String DESCRIPTOR = "com.google.android.youtube.api.service.aidl.IApiPlayerService";

  protected ApiPlayerServiceStub() {
    super(DESCRIPTOR);
  }

  public static IApiPlayerService asInterface(IBinder binder) {
    return binder == null ? null : new Proxy(binder);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  protected int dispatch(int code, Parcel data) throws RemoteException {
    // A code in the call range but above 4 runs nothing, and the reply still carries no exception
    // and 0.
    switch (code) {
      case 1: setClient(data.readString(), data.readStrongBinder()); break;
      case 2: load(data.readString(), data.readInt()); break;
      case 3: play(); break;
      case 4: pause(); break;
    }
    return 0;
  }

  private static final class Proxy extends BinderProxy implements IApiPlayerService {

    Proxy(IBinder remote) {
      super(remote, DESCRIPTOR);
    }

    @Override
    public void setClient(String name, IBinder binder) throws RemoteException {
      Parcel data = data();
      data.writeString(name);
      data.writeStrongBinder(binder);
      // Unlike send, call lets a RemoteException reach the app; the stub reads the fields back in
      // the order written here, name first and then binder.
      call(1, data);
    }

    @Override
    public void load(String videoId, int startTime) throws RemoteException {
      Parcel data = data();
      data.writeString(videoId);
      data.writeInt(startTime);
      call(2, data);
    }

    @Override public void play() throws RemoteException { call(3, data()); }
    @Override public void pause() throws RemoteException { call(4, data()); }
  }
}
