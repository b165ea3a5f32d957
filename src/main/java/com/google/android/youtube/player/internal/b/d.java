package com.google.android.youtube.player.internal.b;

/** Argument checks of the player client library. */
public final class d {

  private d() {
  }

  /** Returns reference, or throws NullPointerException with message when it is null. */
  public static <T> T a(T reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
    return reference;
  }
}
