package com.google.android.youtube.app.remote;

/**
 * Receives the result of looking up a TV screen; called on a background thread.
 */
public interface TvScreenCallback {

  void onScreenFound(YouTubeTvScreen screen);

  void onFailure();
}
