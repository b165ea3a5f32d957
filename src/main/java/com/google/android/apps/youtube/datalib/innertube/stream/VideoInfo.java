/*
 * Gives lazy, cached views over a video info proto: the playback status, URL set and stream set
 * are each built on first request and reused afterwards. Sections missing from the proto yield
 * null for the status and the stream set. Identity is the video id plus the playback status code.
 */
package com.google.android.apps.youtube.datalib.innertube.stream;

import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.utils.Util;
import com.google.innertube.player.proto.messages.AdInfoMessage;
import com.google.innertube.player.proto.messages.EighthPartMessage;
import com.google.innertube.player.proto.messages.StreamSetMessage;
import com.google.innertube.player.proto.messages.VideoInfoMessage;

/**
* A subset of the information related to a video.
*/
public final class VideoInfo {
  private final String videoId;
  private final VideoInfoMessage proto;

  private PlaybackStatus playbackStatus;
  private PlaybackUrls urls;
  private StreamSet streamSet;

  /**
   * Both arguments must be non-null; the id is passed down to every stream built by getStreamSet.
   */
  public VideoInfo(VideoInfoMessage proto, String videoId) {
    this.proto = Preconditions.checkNotNull(proto);
    this.videoId = Preconditions.checkNotNull(videoId);
  }

  public PlaybackStatus getPlaybackStatus() {
    if (playbackStatus == null && proto.hasPlaybackStatus()) {
      playbackStatus = new PlaybackStatus(proto.getPlaybackStatus());
    }
    return playbackStatus;
  }

  public PlaybackUrls getUrls() {
    // Unlike the other getters this always returns an object, since PlaybackUrls accepts a missing
    // URLs message and leaves its fields null.
    if (urls == null) {
      urls = new PlaybackUrls(proto.getUrls());
    }
    return urls;
  }

  public StreamSet getStreamSet() {
    if (streamSet == null && proto.hasStreamSet()) {
      // A missing length becomes 0. The value is multiplied by 1000 before being handed to
      // StreamSet, so a length of 212 arrives as 212000.
      long lengthMs = proto.hasLength() ? proto.getLength().getValue() : 0L;
      StreamSetMessage streamSetProto = proto.getStreamSet();
      streamSet = new StreamSet(streamSetProto, videoId, lengthMs * 1000);
    }
    return streamSet;
  }

  /**
   * Unwraps the holder message and returns null when either the holder or its inner ad info is
   * absent; the result is not cached.
   */
  public AdInfoMessage getAdInfo() {
    if (proto.hasAdInfo()) {
      EighthPartMessage adInfoHolder = proto.getAdInfo();
      if (adInfoHolder.hasAdInfo()) {
        return adInfoHolder.getAdInfo();
      }
    }
    return null;
  }

  @Override
  public int hashCode() {
    final int prime = 19;
    int result = 1;
    result = prime * result + videoId.hashCode();
    result = prime * result + (getPlaybackStatus() == null ? 0 : getPlaybackStatus().hashCode());
    return result;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoInfo)) return false;
    VideoInfo that = (VideoInfo) other;
    if (!Util.equal(this.videoId, that.videoId)) return false;
    if (!Util.equal(this.getPlaybackStatus(), that.getPlaybackStatus())) return false;
    return true;
  }
}
