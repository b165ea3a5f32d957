package com.google.android.youtube.api.service.binder;

import android.os.IInterface;
import android.os.RemoteException;

/** The player service's side of the app's player surface: told when it changes. */
public interface PlayerSurfaceService extends IInterface {

  void onSurfaceEvent() throws RemoteException;
}
