package com.google.android.apps.youtube.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Small helpers shared across the app.
 */
public final class Util {

  public static final int SDK_INT = Build.VERSION.SDK_INT;

  private Util() {
  }

  /**
   * A new (not thread-safe) formatter for RFC 3339 UTC timestamps as the data API writes them.
   */
  public static SimpleDateFormat newDateFormat() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format;
  }

  /**
   * Whether the uri can be fetched as a plain file, that is over http or https.
   */
  public static boolean isDownloadableUri(Uri uri) {
    String scheme = uri == null ? null : uri.getScheme();
    return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
  }

  public static boolean equal(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  /**
   * A duration in seconds as m:ss, or h:mm:ss from one hour on.
   */
  public static String formatDuration(int seconds) {
    int hours = seconds / 3600;
    int minutes = seconds / 60 % 60;
    return hours > 0
        ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
        : String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
  }

  /**
   * Prefetching may run only on Wi-Fi while the device is plugged in.
   */
  public static boolean isPrefetchAllowed(Context context) {
    NetworkInfo network = ((ConnectivityManager) context.getSystemService(
        Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    Intent battery =
        context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    return network != null && network.getType() == ConnectivityManager.TYPE_WIFI
        && battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
  }
}
