/*
 * Static view helper that sets a view's alpha by calling View.setAlpha directly.
 */
package com.google.android.apps.youtube.core.utils;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtils {

  private ViewUtils() {
  }

  public static void setAlpha(View view, float alpha) {
    view.setAlpha(alpha);
  }
}
