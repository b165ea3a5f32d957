package com.google.android.apps.youtube.core.player;

import com.google.android.apps.youtube.core.model.Stream;
import com.google.android.apps.youtube.core.model.StreamSelection;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.datalib.innertube.stream.StreamInfo;
import com.google.android.youtube.app.prefetch.PrefetchManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Where the video iterators' videos are played from: a prefetched file when one is complete,
 * otherwise the best of the streams listed in the video's entry.
 */
public final class VideoSource {

  private final PrefetchManager prefetchManager;

  /**
   * @param prefetchManager the prefetched videos, or null when the app prefetches none
   * @param adsController the ads in force; no ad server is wired yet, so it is not asked
   */
  public VideoSource(PrefetchManager prefetchManager, AdsController adsController) {
    this.prefetchManager = prefetchManager;
  }

  public StreamSelection selectStream(Video video, StreamSelector selector, Set<String> formats)
      throws MissingStreamException {
    StreamSelection prefetched =
        prefetchManager == null ? null : prefetchManager.getPrefetchedStream(video.id);
    if (prefetched != null) {
      return prefetched;
    }
    List<StreamInfo> streams = new ArrayList<StreamInfo>();
    if (video.streams != null) {
      for (Stream stream : video.streams) {
        streams.add(StreamInfo.fromStream(stream, video.duration * 1000L));
      }
    }
    return selector.selectStream(streams, formats);
  }
}
