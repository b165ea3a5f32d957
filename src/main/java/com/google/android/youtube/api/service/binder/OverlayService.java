package com.google.android.youtube.api.service.binder;

import android.os.IInterface;
import android.os.RemoteException;

/** The player service's side of an overlay: told when the user acts on the overlay. */
public interface OverlayService extends IInterface {

  void onOverlayEvent() throws RemoteException;
}
