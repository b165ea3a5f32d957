package com.google.android.youtube.app.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.youtube.app.YouTubeApplication;

/**
 * Receives a TV's push message offering pairing (extras "pairing_code" and "tv_name") and hands
 * it to ScreenPairingHelper, which shows the pairing notification. The message tells no withdrawn
 * offer apart, so dismissPairingNotification has no caller here.
 */
public final class PairingPushReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    YouTubeApplication application = (YouTubeApplication) context.getApplicationContext();
    ScreenPairingHelper.pairFromBundle(application, application.getScreenConnector(),
        intent.getExtras());
  }
}
