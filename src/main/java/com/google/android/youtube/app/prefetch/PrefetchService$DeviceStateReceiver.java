/*
 * Tries to start the prefetch service on each device broadcast; it starts only if prefetch is
 * supported and external storage is available.
 */
package com.google.android.youtube.app.prefetch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.youtube.core.L;

public class PrefetchService$DeviceStateReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    L.e("Got device state change intent: " + intent.getAction());
    PrefetchService.startIfPossible(context);
  }
}
