/*
 * Implements ScreenStorage by posting to the lounge server through LoungeHttp, with list, add,
 * rename and remove each going to its own path. request puts the account, its auth token and this
 * remote's id before every call's own fields, and turns an IOException into a logged empty reply.
 * toScreens maps reply records to CloudScreen objects built from their screen_id and name fields.
 */
package com.google.android.ytremote.backend.impl;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.ytremote.backend.logic.ScreenStorage;
import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.ScreenId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps each account's screens on the pairing server, so that they follow the account to other
 * devices. Requests carry the account's token and this remote's id. A failed request reads as no
 * screens and changes nothing.
 */
public final class CloudScreenStorage implements ScreenStorage {

  private final String remoteId;

  public CloudScreenStorage(SharedPreferences preferences, String remoteId) {
    this.remoteId = remoteId;
  }

  @Override
  public List<CloudScreen> getScreens(String account, String authToken) {
    return toScreens(request("/screens/list", account, authToken));
  }

  @Override
  public void addScreen(String account, String authToken, CloudScreen screen) {
    // A null screen name is left out of the post, because LoungeHttp.encode skips null values.
    request("/screens/add", account, authToken, "screen_id", screen.getScreenId().toString(),
        "name", screen.getName());
  }

  @Override
  public CloudScreen renameScreen(String account, String authToken, ScreenId screenId,
      String name) {
    List<CloudScreen> renamed = toScreens(request("/screens/rename", account, authToken,
        "screen_id", screenId.toString(), "name", name));
    // The first record of the reply is the renamed screen; no records, which is also what a failed
    // request gives, yields null.
    return renamed.isEmpty() ? null : renamed.get(0);
  }

  @Override
  public void removeScreen(String account, String authToken, ScreenId screenId) {
    request("/screens/remove", account, authToken, "screen_id", screenId.toString());
  }

  private List<Map<String, String>> request(String path, String account, String authToken,
      String... fields) {
    // Six fixed entries come first; addScreen's four extra fields, for example, make an array of
    // ten, names and values alternating.
    String[] all = new String[fields.length + 6];
    all[0] = "account";
    all[1] = account;
    all[2] = "auth";
    all[3] = authToken;
    all[4] = "remote_id";
    all[5] = remoteId;
    System.arraycopy(fields, 0, all, 6, fields.length);
    try {
      return LoungeHttp.post(path, all);
    } catch (IOException e) {
      // Callers see a failure only as an empty list, so add and remove fail without notice and
      // getScreens returns no screens.
      Log.w("ytremote", "Screen storage request failed: " + path, e);
      return new ArrayList<Map<String, String>>();
    }
  }

  private static List<CloudScreen> toScreens(List<Map<String, String>> records) {
    List<CloudScreen> screens = new ArrayList<CloudScreen>();
    for (Map<String, String> record : records) {
      // A record without a name field gives a screen with a null name.
      screens.add(new CloudScreen(new ScreenId(record.get("screen_id")), record.get("name"), null));
    }
    return screens;
  }
}
