package com.google.android.youtube.app.compat;

import android.view.Menu;

/**
 * An options menu, as the host hands it to its menu handlers.
 */
public final class SupportMenu {

  final Menu menu;

  public SupportMenu(Menu menu) {
    this.menu = menu;
  }
}
