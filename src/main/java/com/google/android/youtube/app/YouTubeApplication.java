package com.google.android.youtube.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app: creates and holds the objects that its activities, services and receivers share.
 */
public class YouTubeApplication extends Application {

  private SharedPreferences preferences;

  @Override
  public void onCreate() {
    super.onCreate();
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
  }

  public SharedPreferences getPreferences() {
    return preferences;
  }
}
