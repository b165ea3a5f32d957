package com.google.android.youtube.api.service.binder;

import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

/**
 * The player service's side of the app's SurfaceHolder: given the holder's surface when it is
 * created, and null when it is destroyed.
 */
public interface SurfaceHolderCallback extends IInterface {

  void setSurface(Surface surface) throws RemoteException;
}
