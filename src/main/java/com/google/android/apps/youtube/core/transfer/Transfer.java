package com.google.android.apps.youtube.core.transfer;

import android.os.Bundle;

/**
 * One file fetched from networkUri into filePath: its status, its progress in bytes and a bag of
 * properties that the caller attached when adding it.
 */
public final class Transfer {

  public enum Status {
    PENDING, RUNNING, COMPLETED, FAILED
  }

  public final String filePath;
  public final String networkUri;
  public final Bundle properties;
  public volatile Status status;
  /** The size of the file, 0 while unknown. */
  public volatile long totalBytes;
  public volatile long bytesTransferred;

  Transfer(String filePath, String networkUri, Bundle properties, Status status) {
    this.filePath = filePath;
    this.networkUri = networkUri;
    this.properties = properties;
    this.status = status;
  }
}
