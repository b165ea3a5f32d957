package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.PairingCode;
import com.google.android.ytremote.model.ScreenId;

/**
 * Pairs TV screens and keeps the paired ones. Results arrive on a background thread.
 */
public interface ScreenConnector {

  /** Pairs the screen showing the code and stores it under the name (or a generated one). */
  void pairScreen(String name, PairingCode pairingCode, AsyncCallback callback);

  /** Delivers the paired screens that are available now, as YouTubeTvScreens. */
  void refreshScreens(AsyncCallback callback);

  /** Delivers all paired screens, as YouTubeTvScreens. */
  void getScreens(AsyncCallback callback);

  void renameScreen(ScreenId screenId, String name, AsyncCallback callback);

  void getScreen(ScreenId screenId, AsyncCallback callback);

  /** Delivers the CloudScreen showing the code, without storing it. */
  void getScreenByPairingCode(PairingCode pairingCode, AsyncCallback callback);

  void addScreen(CloudScreen screen, AsyncCallback callback);
}
