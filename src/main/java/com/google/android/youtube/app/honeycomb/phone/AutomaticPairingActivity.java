/*
 * Starts pairing the screen passed in the intent as soon as the activity is created: the screen
 * connector adds it and reports to a PairingResultCallback wrapped by ActivityCallbacks for this
 * activity. A listener on the TV remote control and a PairingHandler are set up at the same time.
 * onDestroy undoes both. showPairingError shows the pairing error dialog under the tag
 * pairing_error.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.os.Bundle;
import android.os.Handler;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControlManager;
import com.google.android.ytremote.model.CloudScreen;

/**
 * Pairs the screen of a pairing notification ("cloud_screen") and connects to it; once connected
 * it goes on to the post-pairing screen, or to the watch page if the TV already plays a video.
 */
public class AutomaticPairingActivity extends YouTubeActivity {

  Analytics analytics;
  RemoteControl remoteControl;
  RemoteControlListener remoteControlListener;
  AppNavigator navigator;
  Handler handler;
  RemoteControlManager remoteControlManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    YouTubeApplication application = (YouTubeApplication) getApplication();
    analytics = application.getAnalytics();
    navigator = getNavigator();
    handler = new PairingHandler(this);
    remoteControlManager = application.getRemoteControlManager();
    remoteControl = application.getTvRemoteControl();
    // The listener is kept in a field so onDestroy can remove the same instance, since it holds
    // this activity.
    remoteControlListener = new RemoteControlListener(this, (byte) 0);
    remoteControl.addListener(remoteControlListener);
    CloudScreen screen = getIntent().getParcelableExtra("cloud_screen");
    application.getScreenConnector().addScreen(screen,
        ActivityCallbacks.wrap(this, new PairingResultCallback(this)));
  }

  @Override
  protected void onDestroy() {
    remoteControl.removeListener(remoteControlListener);
    // The handler was given this activity, so pending 10000 messages must go before it is
    // destroyed or they would still run against it.
    handler.removeMessages(10000);
    super.onDestroy();
  }

  static void showPairingError(AutomaticPairingActivity activity) {
    new PairingErrorDialogFragment(activity, (byte) 0)
        .show(activity.getSupportFragmentManager(), "pairing_error");
  }
}
