/*
 * Switches the download rate with screen state: the lower rate once the user unlocks the device
 * (USER_PRESENT) and the higher rate when the screen turns off. PrefetchManager constructs it and
 * registers it on its own context, right after choosing the starting rate from the screen state.
 */
package com.google.android.youtube.app.prefetch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.apps.youtube.core.L;

final class ScreenStateReceiver extends BroadcastReceiver {
  final PrefetchManager manager;

  ScreenStateReceiver(PrefetchManager manager) {
    this.manager = manager;
  }

  public final void register() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.intent.action.USER_PRESENT");
    intentFilter.addAction("android.intent.action.SCREEN_OFF");
    this.manager.context.registerReceiver(this, intentFilter);
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    L.e("Received: " + action);
    // Other actions only get logged.
    if (Intent.ACTION_USER_PRESENT.equals(action)) {
      this.manager.setLowRate();
    } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
      this.manager.setHighRate();
    }
  }
}
