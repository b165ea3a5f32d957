package com.google.android.youtube.app.honeycomb.phone;

import android.support.v4.app.FragmentActivity;

import com.google.android.youtube.app.AppNavigator;

/**
 * The base of the app's phone activities.
 */
public class YouTubeActivity extends FragmentActivity {

  /** Takes the user to the app's other screens. */
  public AppNavigator getNavigator() {
    return new AppNavigator(this);
  }
}
