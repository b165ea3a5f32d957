package com.google.android.youtube.api.service.binder;

import android.os.IBinder;

/** The player service's side of {@link SurfaceTextureCallback}: the same calls as a holder's. */
public abstract class SurfaceTextureCallbackStub extends SurfaceHolderCallbackStub {

  public static SurfaceTextureCallback asInterface(IBinder binder) {
    return binder == null ? null : new Proxy(binder);
  }
}
