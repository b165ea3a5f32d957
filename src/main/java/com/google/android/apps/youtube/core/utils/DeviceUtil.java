package com.google.android.apps.youtube.core.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Tells phones from tablets by screen size.
 */
public final class DeviceUtil {

  public enum DeviceType {
    PHONE, TABLET
  }

  private DeviceUtil() {
  }

  public static DeviceType getDeviceType(Context context) {
    return isTablet(context) ? DeviceType.TABLET : DeviceType.PHONE;
  }

  /**
   * True for large and extra large screens.
   */
  public static boolean isTablet(Context context) {
    int size = context.getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK;
    return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }
}
