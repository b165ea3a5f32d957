package com.google.android.apps.youtube.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Checks about how the app can be reached from the device's app store.
 */
public final class AppUtil {

  private AppUtil() {
  }

  /**
   * True when no store app takes the app's details link, so the rate dialog must stand in for it.
   */
  public static boolean shouldShowRateDialog(Context context) {
    Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + context.getPackageName()));
    return context.getPackageManager().resolveActivity(intent, 0) == null;
  }
}
