package com.google.android.youtube.player.internal;

import android.os.RemoteException;

/** A failed call into the player service, thrown where a RemoteException cannot be. */
public final class RuntimeRemoteException extends RuntimeException {

  public RuntimeRemoteException(RemoteException cause) {
    super(cause);
  }
}
