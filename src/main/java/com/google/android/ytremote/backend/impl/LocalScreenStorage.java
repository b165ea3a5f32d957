/*
 * Implements ScreenStorage on this device's shared preferences: each account's screens are one
 * string under "ytremote_screens_" plus the account name, one LoungeHttp-encoded record per line.
 * Every change reads the whole list, edits it in memory and writes it all back with save. The
 * public methods are synchronized, so these read-modify-write steps on one instance do not
 * interleave.
 */
package com.google.android.ytremote.backend.impl;

import android.content.SharedPreferences;

import com.google.android.ytremote.backend.logic.ScreenStorage;
import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.ScreenId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps each account's screens in shared preferences on this device only. */
public final class LocalScreenStorage implements ScreenStorage {

  private final SharedPreferences preferences;

  public LocalScreenStorage(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  @Override
  public synchronized List<CloudScreen> getScreens(String account, String authToken) {
    List<CloudScreen> screens = new ArrayList<CloudScreen>();
    // With nothing stored, the default "" splits into one empty line, which the length check
    // skips.
    for (String line : preferences.getString("ytremote_screens_" + account, "").split("\n")) {
      if (line.length() > 0) {
        Map<String, String> record = LoungeHttp.decode(line);
        screens.add(new CloudScreen(new ScreenId(record.get("screen_id")), record.get("name"), null));
      }
    }
    return screens;
  }

  @Override
  public synchronized void addScreen(String account, String authToken, CloudScreen screen) {
    List<CloudScreen> screens = getScreens(account, authToken);
    // Removing an equal screen and then adding keeps one entry for it and moves it to the end;
    // equality is CloudScreen's own.
    screens.remove(screen);
    screens.add(screen);
    save(account, screens);
  }

  @Override
  public synchronized CloudScreen renameScreen(String account, String authToken,
      ScreenId screenId, String name) {
    List<CloudScreen> screens = getScreens(account, authToken);
    for (int i = 0; i < screens.size(); i++) {
      if (screens.get(i).getScreenId().equals(screenId)) {
        screens.set(i, screens.get(i).withName(name));
        save(account, screens);
        return screens.get(i);
      }
    }
    // When no screen has the id, nothing is saved and null is returned.
    return null;
  }

  @Override
  public synchronized void removeScreen(String account, String authToken, ScreenId screenId) {
    List<CloudScreen> screens = getScreens(account, authToken);
    // Matching relies on CloudScreen.equals treating a screen built from the id alone as equal to
    // the stored one.
    screens.remove(new CloudScreen(screenId, null, null));
    save(account, screens);
  }

  private void save(String account, List<CloudScreen> screens) {
    StringBuilder lines = new StringBuilder();
    for (CloudScreen screen : screens) {
      lines.append(LoungeHttp.encode("screen_id", screen.getScreenId().toString(),
          "name", screen.getName())).append('\n');
    }
    // commit writes synchronously, so the change is stored before the method returns.
    preferences.edit().putString("ytremote_screens_" + account, lines.toString()).commit();
  }
}
