package com.google.android.youtube.app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.google.android.youtube.app.compat.SupportActionBar;

/**
 * An interface used for class which hosts UI components which provides access to content.
 */
public interface ContentPage {

  /**
   * The host hands the action bar to the page.
   */
  void onPrepareActionBar(SupportActionBar actionBar);

  boolean hasContent();

  String getTitle();

  View getContentView();

  void onConfigurationChanged(Configuration newConfig);

  void onCreate(Bundle savedInstanceState);

  void onStart();

  void onResume();

  /**
   * The page writes its state into outState. A saved Bundle comes back through onCreate as
   * savedInstanceState.
   */
  void onSaveInstanceState(Bundle outState);

  void onPause();

  void onStop();

}
