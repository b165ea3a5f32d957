package com.google.android.youtube.api.jar.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.LayoutInflater;

import com.google.android.youtube.api.service.aidl.ApiPlayerServiceStub;
import com.google.android.youtube.api.service.aidl.IApiPlayerService;

/**
 * The embedding app's binding to the player service. Once the service is connected
 * primaryCallback runs on the app's thread, and secondaryCallback if the service goes away;
 * either only while the app is still bound (PrimaryCallbackTask, SecondaryCallbackTask).
 */
public class RemotePlayerClient implements ServiceConnection {

  /** The action the player service is bound with. */
  public static final String ACTION = "com.google.android.youtube.api.service.START";
  /** The app whose service plays the videos and whose classes draw the player's views. */
  public static final String PLAYER_PACKAGE = "com.google.android.youtube";

  /** A call into the player service, made on the embedding app's thread. */
  public interface Callback {
    void invoke() throws RemoteException;
  }

  final Callback primaryCallback;
  final Callback secondaryCallback;
  private final Context context;
  private final Handler handler;
  private boolean bound;
  /** The player service, while it is connected. */
  public IApiPlayerService service;

  public RemotePlayerClient(Context context, Handler handler, Callback onConnected,
      Callback onDisconnected) {
    this.context = context;
    this.handler = handler;
    this.primaryCallback = onConnected;
    this.secondaryCallback = onDisconnected;
  }

  public void connect() {
    bound = context.bindService(new Intent(ACTION).setPackage(PLAYER_PACKAGE), this,
        Context.BIND_AUTO_CREATE);
  }

  /** Unbinds; calls and callbacks not made yet are dropped. */
  public void disconnect() {
    if (bound) {
      bound = false;
      context.unbindService(this);
    }
    service = null;
  }

  boolean isConnected() {
    return bound;
  }

  /** Makes call on the app's thread, unless the app has disconnected by then. */
  public void post(Callback call) {
    handler.post(new CheckedInvokeRunnable(new PlayerHost(this, call)));
  }

  /**
   * An inflater for the player app's layouts, whose views are of the player app's classes. Only a
   * player app that came with the system is trusted to run its code here.
   */
  public LayoutInflater getLayoutInflater() throws PackageManager.NameNotFoundException {
    if ((context.getPackageManager().getApplicationInfo(PLAYER_PACKAGE, 0).flags
        & ApplicationInfo.FLAG_SYSTEM) == 0) {
      throw new SecurityException(PLAYER_PACKAGE + " is not a system app");
    }
    Context player = context.createPackageContext(PLAYER_PACKAGE,
        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
    LayoutInflater inflater = LayoutInflater.from(player).cloneInContext(player);
    inflater.setFactory(new ViewFactory(player.getClassLoader()));
    return inflater;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    service = ApiPlayerServiceStub.asInterface(binder);
    handler.post(new PrimaryCallbackTask(this));
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    service = null;
    handler.post(new SecondaryCallbackTask(this));
  }
}
