package com.google.android.ytremote.model;

/** A screen's device found on the local network. */
public final class DialDevice {

  private final SsdpId ssdpId;

  public DialDevice(SsdpId ssdpId) {
    this.ssdpId = ssdpId;
  }

  public SsdpId getSsdpId() {
    return ssdpId;
  }
}
