package com.google.android.youtube.api.jar;

/**
 * The embedding app's video view, as the player service drives it: bound once the service has a
 * player for it, sized to the video, started while a video is shown and stopped after.
 */
public interface VideoSurface {

  void bindService();

  void setVideoSize(int width, int height);

  void startSurface();

  void stopSurface();
}
