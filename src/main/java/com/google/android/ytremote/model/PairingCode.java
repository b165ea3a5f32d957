package com.google.android.ytremote.model;

/** The code a screen shows so that a remote can pair with it. */
public final class PairingCode {

  private final String value;

  public PairingCode(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return value;
  }
}
