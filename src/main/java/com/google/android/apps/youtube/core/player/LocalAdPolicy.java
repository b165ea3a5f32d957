package com.google.android.apps.youtube.core.player;

import android.content.Context;

/**
 * The ad policy of playback on this device, as opposed to a remote screen; see
 * {@link AdsController}.
 */
public final class LocalAdPolicy {

  public LocalAdPolicy(Context context) {
  }
}
