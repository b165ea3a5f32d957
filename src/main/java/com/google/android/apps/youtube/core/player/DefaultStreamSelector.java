package com.google.android.apps.youtube.core.player;

import android.graphics.Point;

import com.google.android.apps.youtube.core.model.StreamSelection;
import com.google.android.apps.youtube.core.utils.DeviceUtil;
import com.google.android.apps.youtube.core.utils.NetworkStatus;
import com.google.android.apps.youtube.datalib.innertube.stream.StreamInfo;

import java.util.List;
import java.util.Set;

/**
 * Picks the tallest supported, non-live stream no taller than the display's short side, than the
 * configured maximum height and, unless HD is allowed, than 719 lines; if none is that small, the
 * smallest supported one. The network and device type are not consulted.
 */
public final class DefaultStreamSelector implements StreamSelector {

  private final int maxHeight;

  public DefaultStreamSelector(NetworkStatus networkStatus, Point displaySize,
      DeviceUtil.DeviceType deviceType, int maxQualityHeight, boolean allowHd) {
    int height = Math.min(Math.min(displaySize.x, displaySize.y), maxQualityHeight);
    this.maxHeight = allowHd ? height : Math.min(height, DefaultVideoPlayer.SD_MAX_HEIGHT);
  }

  @Override
  public StreamSelection selectStream(List<StreamInfo> streams, Set<String> formats)
      throws MissingStreamException {
    StreamInfo best = null;
    StreamInfo smallest = null;
    for (StreamInfo stream : streams) {
      if (!formats.contains(stream.getMimeType()) || stream.isLive()) {
        continue;
      }
      if (smallest == null || stream.getHeight() < smallest.getHeight()) {
        smallest = stream;
      }
      if (stream.getHeight() <= maxHeight && (best == null || stream.getHeight() > best.getHeight())) {
        best = stream;
      }
    }
    if (best == null) {
      best = smallest;
    }
    if (best == null) {
      throw new MissingStreamException();
    }
    return new StreamSelection(best);
  }
}
