/*
 * A TransformationMethod that displays text upper-cased with the locale the context had at
 * construction, leaving the stored text unchanged.
 */
package com.google.android.youtube.app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

/**
 * Shows a text view's text in capitals, in the locale of the context.
 */
public final class TextTransformation implements TransformationMethod {

  /**
   * Read once; a later locale change does not reach this instance.
   */
  private final Locale locale;

  public TextTransformation(Context context) {
    this.locale = context.getResources().getConfiguration().locale;
  }

  @Override
  public CharSequence getTransformation(CharSequence source, View view) {
    // A null source stays null.
    return source == null ? null : source.toString().toUpperCase(locale);
  }

  @Override
  public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
      Rect previouslyFocusedRect) {
  }
}
