/*
 * Static wrappers over android.util.Log that fix the tag. debug and log write at debug level, w
 * and warn at warning level, and e and error at error level; the two-argument forms also log the
 * throwable's stack trace.
 */
package com.google.android.apps.youtube.core;

import android.util.Log;

/**
 * Logging shorthand; every message goes to the Android log under one tag.
 */
public final class L {

  private static final String TAG = "core";

  /**
   * Private so the class is used only through its static methods.
   */
  private L() {
  }

  public static void debug(String message) {
    Log.d(TAG, message);
  }

  public static void log(String message) {
    Log.d(TAG, message);
  }

  public static void info(String message) {
    Log.i(TAG, message);
  }

  public static void w(String message) {
    Log.w(TAG, message);
  }

  public static void warn(String message) {
    Log.w(TAG, message);
  }

  public static void e(String message) {
    Log.e(TAG, message);
  }

  public static void error(String message) {
    Log.e(TAG, message);
  }

  public static void warn(String message, Throwable throwable) {
    Log.w(TAG, message, throwable);
  }

  public static void error(String message, Throwable throwable) {
    Log.e(TAG, message, throwable);
  }
}
