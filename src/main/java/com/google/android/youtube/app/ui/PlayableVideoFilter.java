package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.model.Video.State;
import com.google.android.apps.youtube.core.utils.Filter;

/**
 * A filter which checks if a video is in a playable video state, which evaluates
 * to ready to watch or processing but live.
 */
public final class PlayableVideoFilter implements Filter {

  @Override
  public boolean accept(Object obj) {
    // A non-Video argument throws ClassCastException. A null argument is rejected.
    return PlayableVideoFilter.isPlayable((Video) obj);
  }

  public static boolean isPlayable(Video video) {
    // Processing videos count as playable only when live. A null video is never playable.
    return video != null && (video.state == State.PLAYABLE
        || (video.state == State.PROCESSING && video.isLive()));
  }

}
