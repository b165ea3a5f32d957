package com.google.android.apps.youtube.core.player;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Video;

/**
 * Holds the ad policy in force: the local one while the video plays on this device, none while
 * it plays on a remote screen; and finds the ad to play before a video.
 */
public interface AdsController {

  void setPolicy(LocalAdPolicy policy);

  void clearPolicy();

  /** The callback gets the VastAd to play before the video, or null for none. */
  void requestAd(Video video, AsyncCallback callback);
}
