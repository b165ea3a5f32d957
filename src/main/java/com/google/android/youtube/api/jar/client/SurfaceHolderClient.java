/*
 * Binder interface for a remote surface holder: each method is sent as one transaction, and each
 * throws RemoteException when the call across processes fails.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Rect;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.youtube.api.service.binder.SurfaceHolderCallback;

public interface SurfaceHolderClient
  extends IInterface
{
  public abstract void setCallback(SurfaceHolderCallback callback)
    throws RemoteException;

  /**
   * Crosses the binder as an int, where any nonzero value means true.
   */
  public abstract boolean isSurfaceValid()
    throws RemoteException;

  /**
   * May return null; the frame travels behind an int presence flag.
   */
  public abstract Rect getSurfaceFrame()
    throws RemoteException;

  public abstract void setKeepScreenOn(boolean keepScreenOn)
    throws RemoteException;

  public abstract void setFixedSize(int width, int height)
    throws RemoteException;

  public abstract void setFormat(int format)
    throws RemoteException;

  public abstract void release()
    throws RemoteException;

  public abstract void setType(int type)
    throws RemoteException;
}
