/*
 * Decides whether a long press on a video row is consumed.
 */
package com.google.android.youtube.app.ui;

public abstract interface VideoLongClickHandler
{
  public abstract boolean canLongClick();
}
