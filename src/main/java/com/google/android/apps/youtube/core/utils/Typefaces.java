package com.google.android.apps.youtube.core.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The font families the app draws text in.
 */
public enum Typefaces {
  ROBOTO_LIGHT("sans-serif-light");

  private final String family;

  private Typefaces(String family) {
    this.family = family;
  }

  public Typeface toTypeface(Context context) {
    return Typeface.create(family, Typeface.NORMAL);
  }
}
