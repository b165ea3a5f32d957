package com.google.android.youtube.app.stats;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stats of one playback session of the watch page: what was played and how it went (start
 * time, seeks, buffering, pauses, ad), sent as one ping through the {@link StatsReporter}.
 */
public final class StatsClient {

  private final StatsReporter reporter;
  private final Map<String, String> stats = new LinkedHashMap<String, String>();
  private long began;
  private long bufferingSince;
  private long bufferingMillis;
  private int seeks;
  private int pauses;
  private boolean paused;
  private boolean adPlaying;

  public StatsClient(StatsReporter reporter) {
    this.reporter = reporter;
  }

  public void begin() {
    began = SystemClock.elapsedRealtime();
  }

  public void setVideo(String videoId, String reason) {
    stats.put("video", videoId);
    if (reason != null) {
      stats.put("feature", reason);
    }
  }

  /** The stream (or the ad, after setAdPlaying(true)) starts at startTime ms. */
  public void onStart(int startTime) {
    stats.put(adPlaying ? "ad_start" : "start", String.valueOf(startTime));
    adPlaying = false;
  }

  public void onPlaybackStarted() {
    stats.put("playing_after", String.valueOf(SystemClock.elapsedRealtime() - began));
  }

  public void setAdPlaying(boolean adPlaying) {
    this.adPlaying = adPlaying;
    if (adPlaying) {
      stats.put("ad", "1");
    }
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
  }

  public void onPaused() {
    pauses++;
  }

  public void onSeek(int fromTime, int toTime) {
    seeks++;
  }

  public void onBufferingStart() {
    bufferingSince = SystemClock.elapsedRealtime();
  }

  public void onBufferingEnd() {
    bufferingMillis += SystemClock.elapsedRealtime() - bufferingSince;
  }

  public void stop() {
    stats.put("duration", String.valueOf(SystemClock.elapsedRealtime() - began));
    stats.put("seeks", String.valueOf(seeks));
    stats.put("pauses", String.valueOf(pauses));
    stats.put("paused", paused ? "1" : "0");
    stats.put("buffering", String.valueOf(bufferingMillis));
  }

  public void send() {
    reporter.report(stats);
  }
}
