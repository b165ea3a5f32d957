package com.google.android.ytremote.backend.impl;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.ytremote.model.CloudScreen;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Asks the lounge server which screens are online. */
public final class ScreenAvailabilityChecker {

  /**
   * Maps each screen the server knows to whether it is online. Screens it doesn't know, or all of
   * them if it can't be reached, are left out.
   */
  public Map<CloudScreen, Boolean> checkAvailability(List<CloudScreen> screens) {
    Map<String, CloudScreen> byId = new HashMap<String, CloudScreen>();
    for (CloudScreen screen : screens) {
      byId.put(screen.getScreenId().toString(), screen);
    }
    Map<CloudScreen, Boolean> availability = new HashMap<CloudScreen, Boolean>();
    if (screens.isEmpty()) {
      return availability;
    }
    try {
      for (Map<String, String> record : LoungeHttp.post("/pairing/get_screen_availability",
          "screen_ids", TextUtils.join(",", byId.keySet()))) {
        CloudScreen screen = byId.get(record.get("screen_id"));
        if (screen != null) {
          availability.put(screen, "online".equals(record.get("status")));
        }
      }
    } catch (IOException e) {
      Log.w("ytremote", "Screen availability check failed", e);
    }
    return availability;
  }
}
