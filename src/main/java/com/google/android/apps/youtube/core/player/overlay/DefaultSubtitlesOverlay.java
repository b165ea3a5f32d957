package com.google.android.apps.youtube.core.player.overlay;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The subtitles line at the bottom of the video, shown while a subtitle track is selected.
 */
public class DefaultSubtitlesOverlay extends TextView {

  public DefaultSubtitlesOverlay(Context context) {
    super(context);
    setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    setTextColor(0xffffffff);
    setShadowLayer(2, 1, 1, 0xff000000);
    setVisibility(GONE);
  }
}
