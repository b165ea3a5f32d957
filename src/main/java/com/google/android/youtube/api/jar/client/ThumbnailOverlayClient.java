/*
 * Binder interface for a remote thumbnail overlay with show, hide, release and setThumbnail; each
 * call is one transaction and may throw RemoteException.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

public interface ThumbnailOverlayClient
  extends IInterface
{
  public abstract void show()
    throws RemoteException;

  /**
   * The bitmap may be null; it is sent behind an int presence flag.
   */
  public abstract void setThumbnail(Bitmap thumbnail)
    throws RemoteException;

  public abstract void hide()
    throws RemoteException;

  public abstract void release()
    throws RemoteException;
}
