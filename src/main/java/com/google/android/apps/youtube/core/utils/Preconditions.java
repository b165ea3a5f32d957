/*
 * Static checks that throw at once when an argument, a state or a thread condition fails. The
 * methods that check a value return it, so a call can wrap an expression inline.
 */
package com.google.android.apps.youtube.core.utils;

import android.os.Looper;
import android.text.TextUtils;

/**
 * Argument and state checks that throw at once when a condition does not hold.
 */
public final class Preconditions {

  private Preconditions() {
  }

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  public static <T> T checkNotNull(T reference, Object message) {
    if (reference == null) {
      // String.valueOf turns a null message into the text null, so a missing message does not
      // cause a second failure.
      throw new NullPointerException(String.valueOf(message));
    }
    return reference;
  }

  /**
   * Both null and zero-length strings are rejected with IllegalArgumentException, and null does
   * not raise NullPointerException here.
   */
  public static String checkNotEmpty(String string) {
    if (TextUtils.isEmpty(string)) {
      throw new IllegalArgumentException("empty string");
    }
    return string;
  }

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  public static void checkArgument(boolean expression, Object message) {
    if (!expression) {
      throw new IllegalArgumentException(String.valueOf(message));
    }
  }

  public static void checkState(boolean expression, Object message) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(message));
    }
  }

  public static void checkMainThread() {
    // Compares the calling thread's looper with the main looper; a thread that has no looper gets
    // null and so fails this check.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("must be called on the main thread");
    }
  }

  public static void checkNotOnMainThread() {
    // A background thread passes whether or not it has a looper of its own.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException("must not be called on the main thread");
    }
  }
}
