/*
 * Binder interface with one call, setCallback, which hands a SurfaceTextureCallback across
 * processes and throws RemoteException if the transaction fails.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.youtube.api.service.binder.SurfaceTextureCallback;

public interface SurfaceTextureClient
  extends IInterface
{
  public abstract void setCallback(SurfaceTextureCallback callback)
    throws RemoteException;
}
