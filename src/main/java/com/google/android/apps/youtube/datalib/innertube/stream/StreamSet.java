/*
 * Indexes a stream set proto's unencrypted audio and video formats as StreamInfo objects keyed by
 * itag. It also builds a separate HLS stream when the proto has an HLS URL. All indexing happens
 * in the constructor, and the refreshed flag is the only mutable state, set by callers.
 */
package com.google.android.apps.youtube.datalib.innertube.stream;

import android.net.Uri;
import android.util.SparseArray;

import com.google.innertube.player.proto.messages.FormatMessage;
import com.google.innertube.player.proto.messages.StreamSetMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A stream set loaded from innertube.
 */
public final class StreamSet {

  /**
   * Holds both audio and video streams; when an audio and a video format share an itag, the video
   * one wins because video formats are added second.
   */
  private final SparseArray streamsByItag;
  private final SparseArray audioStreams;
  private final SparseArray videoStreams;
  private final StreamInfo hlsStream;

  private final StreamSetMessage proto;
  private final String videoId;
  private final long lengthMs;
  private boolean refreshed;

  public StreamSet(StreamSetMessage proto, String videoId, long lengthMs) {
    this.proto = proto;
    this.videoId = videoId;
    this.lengthMs = lengthMs;
    if (proto.hasHlsUrl()) {
      Uri hlsUri = Uri.parse(proto.getHlsUrl());
      // The HLS entry is built here with itag 93 and an HLS playlist MIME type rather than read
      // from the format lists, so it never appears in the itag maps.
      FormatMessage streamProto = new FormatMessage()
          .setItag(93)
          .setMimeType("application/x-mpegURL")
          .setUrl(hlsUri.toString());
      this.hlsStream = new StreamInfo(streamProto, videoId, lengthMs);
    } else {
      this.hlsStream = null;
    }
    streamsByItag = new SparseArray();
    audioStreams = new SparseArray();
    videoStreams = new SparseArray();
    populateFormats(proto);
  }

  public void setRefreshed(boolean refreshed) {
    this.refreshed = refreshed;
  }

  public String getVideoId() {
    return videoId;
  }

  public boolean isRefreshed() {
    return refreshed;
  }

  /**
   * Returns a new list on each call, in ascending itag order since SparseArray keeps its keys
   * sorted.
   */
  public List getAudioStreams() {
    SparseArray sparseArray = audioStreams;
    List list = new ArrayList(sparseArray.size());
    for (int i = 0; i < sparseArray.size(); i++) {
      list.add(audioStreams.valueAt(i));
    }
    return list;
  }

  public StreamInfo getHlsStream() {
    return hlsStream;
  }

  private void populateFormats(StreamSetMessage proto) {
    for (FormatMessage streamProto : (List<FormatMessage>) proto.getAudioFormats()) {
      // Encrypted formats are skipped, so they never appear in any map; a repeated itag within one
      // list keeps the last entry.
      if (!streamProto.isEncrypted()) {
        StreamInfo stream = new StreamInfo(streamProto, videoId, lengthMs);
        streamsByItag.put(streamProto.getItag(), stream);
        audioStreams.put(streamProto.getItag(), stream);
      }
    }
    for (FormatMessage streamProto : (List<FormatMessage>) proto.getVideoFormats()) {
      if (!streamProto.isEncrypted()) {
        StreamInfo stream = new StreamInfo(streamProto, videoId, lengthMs);
        streamsByItag.put(streamProto.getItag(), stream);
        videoStreams.put(streamProto.getItag(), stream);
      }
    }
  }
}
