package com.google.android.ytremote.backend.impl;

import android.util.Log;

import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.PairingCode;
import com.google.android.ytremote.model.ScreenId;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Asks the pairing server which screen shows a pairing code. */
public final class PairingCodeResolver {

  /** Returns the screen, or null if no screen shows the code or the server can't be reached. */
  public CloudScreen resolve(PairingCode code) {
    try {
      List<Map<String, String>> records =
          LoungeHttp.post("/pairing/get_screen", "pairing_code", code.toString());
      if (records.isEmpty()) {
        return null;
      }
      Map<String, String> screen = records.get(0);
      return new CloudScreen(new ScreenId(screen.get("screen_id")), screen.get("name"), null);
    } catch (IOException e) {
      Log.w("ytremote", "Pairing code lookup failed", e);
      return null;
    }
  }
}
