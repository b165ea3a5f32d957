package com.google.android.youtube.app.compat;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Editors for shared preferences, whose changes callers write with apply().
 */
public final class PreferencesCompat {

  private PreferencesCompat() {
  }

  public static SharedPreferences.Editor edit(SharedPreferences preferences) {
    return preferences.edit();
  }

  /**
   * An editor of the app's default shared preferences.
   */
  public static SharedPreferences.Editor edit(Context context) {
    return edit(PreferenceManager.getDefaultSharedPreferences(context));
  }
}
