package com.google.android.youtube.app.honeycomb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.google.android.youtube.R;

/**
 * The settings screen, which the menu opens. It holds the preferences the app reads from its
 * default shared preferences: the player's (hq_playback) and the prefetch ones, which
 * PrefetchService reads.
 */
public class SettingsActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction()
          .replace(android.R.id.content, new GeneralPrefsFragment()).commit();
    }
  }

  /** The prefetch preferences and, below them, the player's. */
  public static class GeneralPrefsFragment extends PrefetchPrefsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      addPreferencesFromResource(R.xml.general_prefs);
    }
  }

  /**
   * Turns prefetch of subscription and watch-later videos on and off.
   */
  public static class PrefetchPrefsFragment extends PreferenceFragment {

    /** Opens the settings at the prefetch preferences; the "prefetch not used" notice uses it. */
    public static Intent createIntent(Context context) {
      return new Intent(context, SettingsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      addPreferencesFromResource(R.xml.prefetch_prefs);
    }
  }
}
