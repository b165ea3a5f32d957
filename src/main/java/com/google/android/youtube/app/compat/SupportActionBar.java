package com.google.android.youtube.app.compat;

import android.app.ActionBar;

/**
 * The activity's action bar, as the host hands it to its pages.
 */
public final class SupportActionBar {

  final ActionBar actionBar;

  public SupportActionBar(ActionBar actionBar) {
    this.actionBar = actionBar;
  }
}
