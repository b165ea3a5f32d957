package com.google.android.apps.youtube.datalib.config;

import android.net.Uri;

/**
 * Where the data API lives and how to talk to it.
 */
public interface DatalibConfig {

  /** Scheme and host of the API server. */
  Uri getBaseUri();

  /** Path of the API below the base uri, without leading slash. */
  String getApiPath();

  /** Whether each request is written to the debug log. */
  boolean isDebugLogging();
}
