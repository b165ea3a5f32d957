package com.google.android.youtube.api.service.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/** The player service's side of the watermark overlay: told when it shows buffering. */
public interface WatermarkOverlayService extends IInterface {

  void onBuffering() throws RemoteException;
}
