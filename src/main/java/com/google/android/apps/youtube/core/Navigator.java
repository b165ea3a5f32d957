package com.google.android.apps.youtube.core;

import android.net.Uri;

import com.google.android.apps.youtube.core.client.WatchFeature;

/**
 * Where the player sends the user when a link or another video is chosen.
 */
public interface Navigator {

  void openUri(Uri uri);

  void watchVideo(String videoId, WatchFeature feature);
}
