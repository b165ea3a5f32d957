/*
 * Turns a stats map into the query parameters of one request to /stats, in the map's iteration
 * order, and leaves the request itself to the executor.
 */
package com.google.android.youtube.app.stats;

import android.net.Uri;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.client.RequestClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Sends the player's stats pings to the stats server on this machine (port "ads.port", 8095 if
 * unset), on the executor; a ping that fails is dropped.
 */
public final class StatsReporter implements RequestClient {

  private final Executor executor;

  public StatsReporter(Executor executor) {
    this.executor = executor;
  }

  public void report(Map<String, String> stats) {
    // Integer.getInteger reads a system property, so the port comes from the process's properties;
    // an unparsable value also falls back to 8095.
    Uri.Builder ping = Uri.parse("http://localhost:" + Integer.getInteger("ads.port", 8095)
        + "/stats").buildUpon();
    for (Map.Entry<String, String> stat : stats.entrySet()) {
      ping.appendQueryParameter(stat.getKey(), stat.getValue());
    }
    // The URL is built on the caller's thread, so later changes to the map don't reach this ping.
    final String url = ping.build().toString();
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
          // Reading the response code makes the request go out; the body is never read.
          connection.getResponseCode();
          connection.disconnect();
        } catch (IOException e) {
          L.warn("stats ping not sent", e);
        }
      }
    });
  }
}
