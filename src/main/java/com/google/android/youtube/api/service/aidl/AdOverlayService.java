package com.google.android.youtube.api.service.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/** The player service's side of the ad overlay: told what the user does on it. */
public interface AdOverlayService extends IInterface {

  void onBuffering() throws RemoteException;

  void onPause() throws RemoteException;

  void onPlay() throws RemoteException;

  void setFlag(boolean flag) throws RemoteException;
}
