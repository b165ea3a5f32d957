/*
 * Reports the position that PositionIndicatorRenderer marks as the current item.
 */
package com.google.android.youtube.app.adapter;

public interface CurrentPositionProvider {

  public int getCurrentPosition();

}
