package com.google.android.apps.youtube.core.player;

/**
 * Holds the ad policy in force: the local one while the video plays on this device, none while
 * it plays on a remote screen.
 */
public interface AdsController {

  void setPolicy(LocalAdPolicy policy);

  void clearPolicy();
}
