package com.google.android.apps.youtube.core.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Facts about the installed app and the device it runs on.
 */
public final class PackageUtil {

  private PackageUtil() {
  }

  public static String getAppPackageName(Context context) {
    return context.getPackageName();
  }

  /**
   * True when the device has a d-pad or trackball to move the focus with.
   */
  public static boolean supportsFocusNavigation(Context context) {
    int navigation = context.getResources().getConfiguration().navigation;
    return navigation == Configuration.NAVIGATION_DPAD
        || navigation == Configuration.NAVIGATION_TRACKBALL;
  }
}
