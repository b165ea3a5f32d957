/*
 * Static wrappers that build a toast and show it in one call, taking the message either as a
 * string resource id or as text; duration goes to Toast.makeText unchanged.
 */
package com.google.android.apps.youtube.core.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages as toasts.
 */
public final class ToastUtil {

  private ToastUtil() {
  }

  public static void showToast(Context context, int messageId, int duration) {
    Toast.makeText(context, messageId, duration).show();
  }

  public static void showToast(Context context, String message, int duration) {
    Toast.makeText(context, message, duration).show();
  }
}
