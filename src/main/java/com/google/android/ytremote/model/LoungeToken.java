package com.google.android.ytremote.model;

/** Grants a remote access to a screen's lounge session. */
public final class LoungeToken {

  private final String value;

  public LoungeToken(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
