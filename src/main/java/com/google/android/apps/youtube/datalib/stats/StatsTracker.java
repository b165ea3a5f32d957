package com.google.android.apps.youtube.datalib.stats;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Records the requests sent to the API, with their response when one is at hand.
 */
public interface StatsTracker {

  void track(HttpUriRequest request, HttpResponse response);
}
