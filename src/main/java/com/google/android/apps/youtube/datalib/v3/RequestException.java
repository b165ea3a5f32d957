package com.google.android.apps.youtube.datalib.v3;

/**
 * A data API request failed: the server refused it or its response could not be read.
 */
public final class RequestException extends Exception {

  public RequestException(String message) {
    super(message);
  }

  public RequestException(Throwable cause) {
    super(cause);
  }
}
