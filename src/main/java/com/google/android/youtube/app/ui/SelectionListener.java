/*
 * Receives the chosen enum constant whenever a filter spinner's selection changes.
 */
package com.google.android.youtube.app.ui;

public interface SelectionListener {

  public void onValueSelected(Enum value);
}
