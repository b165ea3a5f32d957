/*
 * Decides whether a long click on a playlist item is consumed.
 */
package com.google.android.youtube.app.ui;

public interface LongClickHandler {

  boolean shouldHandleLongClick();
}
