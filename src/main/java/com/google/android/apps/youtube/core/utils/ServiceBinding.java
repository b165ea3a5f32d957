package com.google.android.apps.youtube.core.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * A connection to a bound service that keeps the service's binder while connected.
 */
public class ServiceBinding implements ServiceConnection {

  private IBinder binder;

  /**
   * The service's binder, or null while not connected.
   */
  public IBinder getBinder() {
    return binder;
  }

  public void unbind(Context context) {
    context.unbindService(this);
    binder = null;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    binder = service;
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    binder = null;
  }
}
