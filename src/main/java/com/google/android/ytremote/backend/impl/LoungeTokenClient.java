package com.google.android.ytremote.backend.impl;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.ytremote.model.LoungeToken;
import com.google.android.ytremote.model.ScreenId;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Gets lounge tokens for screens from the lounge server. */
public final class LoungeTokenClient {

  /** Returns a token for each screen the server knows; none if it can't be reached. */
  public Map<ScreenId, LoungeToken> getLoungeTokens(List<ScreenId> screenIds) {
    Map<ScreenId, LoungeToken> tokens = new HashMap<ScreenId, LoungeToken>();
    if (screenIds.isEmpty()) {
      return tokens;
    }
    try {
      for (Map<String, String> record : LoungeHttp.post("/pairing/get_lounge_token_batch",
          "screen_ids", TextUtils.join(",", screenIds))) {
        tokens.put(new ScreenId(record.get("screen_id")), new LoungeToken(record.get("lounge_token")));
      }
    } catch (IOException e) {
      Log.w("ytremote", "Lounge token request failed", e);
    }
    return tokens;
  }
}
