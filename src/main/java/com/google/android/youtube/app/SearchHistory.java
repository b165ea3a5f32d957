package com.google.android.youtube.app;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The queries the user searched for, newest first and each once, kept in the preferences.
 */
public final class SearchHistory {

  static final String KEY = "search_history";
  private static final int MAX_QUERIES = 50;

  private final SharedPreferences preferences;

  SearchHistory(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  /**
   * Puts the query first. With sync the change is written before this returns, otherwise in the
   * background.
   */
  public synchronized void add(String query, boolean sync) {
    query = query.replace('\n', ' ').trim();
    if (query.length() == 0) {
      return;
    }
    String stored = preferences.getString(KEY, "");
    List<String> queries = new ArrayList<String>();
    queries.add(query);
    for (String old : stored.length() == 0 ? new String[0] : stored.split("\n")) {
      if (!old.equals(query) && queries.size() < MAX_QUERIES) {
        queries.add(old);
      }
    }
    SharedPreferences.Editor editor =
        preferences.edit().putString(KEY, TextUtils.join("\n", queries));
    if (sync) {
      editor.commit();
    } else {
      editor.apply();
    }
  }
}
