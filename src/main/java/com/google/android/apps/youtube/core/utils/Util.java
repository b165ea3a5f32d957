package com.google.android.apps.youtube.core.utils;

import android.net.Uri;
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
}
