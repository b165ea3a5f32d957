/*
 * Edits a copy of a StreamInfo's format proto and URI, mainly to add query parameters, and
 * produces a new StreamInfo on build; video id and length carry over unchanged.
 */
package com.google.android.apps.youtube.datalib.innertube.stream;

import android.net.Uri;

import com.google.innertube.player.proto.messages.FormatMessage;

public final class StreamInfoBuilder {

 private String videoId;
 private final long lengthMs;

 private final FormatMessage proto;
 private Uri.Builder uriBuilder;

 public StreamInfoBuilder() {
   this.proto = new FormatMessage();
   this.uriBuilder = new Uri.Builder();
   this.videoId = null;
   this.lengthMs = 0L;
 }

 StreamInfoBuilder(StreamInfo stream) {
   this.proto = stream.copyInfo();
   this.uriBuilder = stream.getUri().buildUpon();
   this.videoId = stream.getVideoId();
   this.lengthMs = stream.lengthMs;
 }

 public StreamInfoBuilder appendQuery(String key, String value) {
   uriBuilder.appendQueryParameter(key, value);
   return this;
 }

 /**
  * Writes the accumulated URI into the builder's own proto and passes that same proto on, so
  * repeated build calls yield StreamInfos sharing one message; the StreamInfo constructor then
  * appends dnc=1 to that URL.
  */
 public StreamInfo build() {
   proto.setUrl(uriBuilder.build().toString());
   return new StreamInfo(proto, videoId, lengthMs);
 }

}
