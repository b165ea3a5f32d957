package com.google.android.apps.youtube.core.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Display measurements.
 */
public final class DisplayUtil {

  private DisplayUtil() {
  }

  /**
   * Width and height of the display in pixels.
   */
  public static Point getDisplaySize(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return new Point(metrics.widthPixels, metrics.heightPixels);
  }
}
