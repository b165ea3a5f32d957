/*
 * Factories build IdIterator over a fixed list of video ids. Each fetch asks the data client for
 * one video by id, using the given auth, so nothing is fetched ahead of need.
 */
package com.google.android.apps.youtube.core.async.iterator;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.client.DataClient;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.player.VideoSource;
import com.google.android.apps.youtube.core.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Iterators over videos given by id, each fetched from the data client when it comes up.
 */
public final class VideoIterators {

  private VideoIterators() {
  }

  public static VideoIterator forVideo(VideoSource source, DataClient dataClient,
      Utilities utilities, String videoId, UserAuth auth) {
    // A one-element list, so the position is 0 and neither hasNext nor hasPrevious holds.
    return new IdIterator(source, dataClient, Collections.singletonList(videoId), auth, 0);
  }

  public static VideoIterator forVideos(VideoSource source, DataClient dataClient,
      Utilities utilities, List<String> videoIds, UserAuth auth, int position) {
    // A negative position is raised to 0 by VideoIterator.
    return new IdIterator(source, dataClient, videoIds, auth, position);
  }

  private static final class IdIterator extends VideoIterator {

    private final DataClient dataClient;
    private final List<String> videoIds;
    private final UserAuth auth;

    IdIterator(VideoSource source, DataClient dataClient, List<String> videoIds, UserAuth auth,
        int position) {
      super(source, position);
      this.dataClient = dataClient;
      // Copied, so later changes to the caller's list cannot alter size or order.
      this.videoIds = new ArrayList<String>(videoIds);
      this.auth = auth;
    }

    @Override
    protected int size() {
      // The full count is known up front, so shuffling covers every id.
      return videoIds.size();
    }

    @Override
    protected void fetch(int position, AsyncCallback callback) {
      // The position must lie in the list, or get throws IndexOutOfBoundsException.
      dataClient.requestVideo(videoIds.get(position), auth, callback);
    }
  }
}
