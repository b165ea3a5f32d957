/*
 * Reports whether the device has a connected network by asking the system connectivity service,
 * which is looked up once when the object is built.
 */
package com.google.android.apps.youtube.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's current network connection.
 */
public class NetworkStatus {

  private final ConnectivityManager connectivityManager;

  public NetworkStatus(Context context) {
    connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public boolean isConnected() {
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    // getActiveNetworkInfo returns null when no network is active, so a null result counts as not
    // connected.
    return info != null && info.isConnected();
  }
}
