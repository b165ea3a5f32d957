/*
 * Dismissing the tutorial hides it and stores false under the tutorial preference key, so it stays
 * off. The navigator's drawer is then closed.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.youtube.app.compat.PreferencesCompat;
import com.google.android.youtube.app.ui.DismissListener;

final class TutorialDismissListener implements DismissListener {
  final GuideFragment fragment;

  TutorialDismissListener(GuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDismissed() {
    GuideFragment.setTutorialVisible(this.fragment, false);
    PreferencesCompat.edit(this.fragment.activity).putBoolean("show_channel_store_turorial", false).apply();
    this.fragment.navigator.getDrawer().close();
  }
}
