package com.google.android.youtube.athome.app.common;

/** Receives the reply to AtHomeController.getVolume. */
public interface VolumeCallback {
  void onVolume(int volume);
}
