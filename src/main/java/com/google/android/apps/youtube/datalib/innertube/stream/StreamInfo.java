/*
 * Wraps one innertube format proto, with the owning video id and playback length, as an immutable
 * stream description. The constructor derives the playable URI once from the proto's URL, and the
 * getters read either that URI or the proto directly. Changes go through newBuilder, which starts
 * from a byte-level copy of the proto, so editing the builder leaves this instance's proto
 * untouched.
 */
package com.google.android.apps.youtube.datalib.innertube.stream;

import android.net.Uri;

import com.google.android.apps.youtube.core.model.Stream;
import com.google.android.apps.youtube.core.utils.UriBuilder;
import com.google.android.apps.youtube.core.utils.Util;
import com.google.innertube.player.proto.messages.FormatMessage;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

import java.util.Arrays;

/**
* A video stream that is immutable and loaded from innertube.
*/
public final class StreamInfo {

 final String videoId;
 final long lengthMs;

 private final FormatMessage proto;
 final Uri uri;

 /**
  * The stored uri is the proto's URL with dnc=1 appended as a query parameter, while the proto
  * keeps the URL without it, so getUri and proto.getUrl differ.
  */
 public StreamInfo(FormatMessage proto, String videoId, long lengthMs) {
   this.proto = proto;
   this.uri = UriBuilder.from(Uri.parse(proto.getUrl()))
       .appendQuery("dnc", "1")
       .build();
   this.videoId = videoId;
   this.lengthMs = lengthMs;
 }

 /**
  * Serializes the proto and parses the bytes into a fresh FormatMessage, giving the caller a deep
  * copy it may modify; a parse failure is rethrown unchecked.
  */
 public FormatMessage copyInfo() {
   try {
     byte[] clone = proto.toByteArray();
     return (FormatMessage) new FormatMessage().mergeFrom(clone);
   } catch (InvalidProtocolBufferMicroException e) {
     throw new RuntimeException(e);
   }
 }

 public Uri getUri() {
   return uri;
 }

 public String getVideoId() {
   return videoId;
 }

 public int getItag() {
   return proto.getItag();
 }

 public long getLastModified() {
   return proto.getLastModified();
 }

 public String getMimeType() {
   return proto.getMimeType();
 }

 public int getHeight() {
   return proto.getHeight();
 }

 public boolean isLive() {
   return proto.isLive();
 }

 /**
  * Height 720 or above counts as HD, so 720 gives true and 719 gives false.
  */
 public boolean isHd() {
   return proto.getHeight() >= 720;
 }

 public boolean isDownloadable() {
   return Util.isDownloadableUri(uri);
 }

 /**
  * Builds a minimal proto holding only itag, MIME type, URL and height from the older Stream
  * model; last-modified, width and live stay unset.
  */
 @Deprecated
 public static StreamInfo fromStream(Stream stream, long lengthMs) {
   FormatMessage proto = new FormatMessage()
       .setItag(stream.getItag())
       .setMimeType(stream.mimeType)
       .setUrl(stream.uri.toString())
       .setHeight(stream.getHeight());
   return new StreamInfo(proto, stream.videoId, lengthMs);
 }

 /**
  * Combines length, video id and the serialized proto bytes with multiplier 31, so separately
  * built protos with equal contents hash alike.
  */
 @Override
 public int hashCode() {
   final int prime = 31;
   int result = 1;
   result = prime * result + (int) (lengthMs ^ (lengthMs >>> 32));
   result = prime * result + ((videoId == null) ? 0 : videoId.hashCode());
   result = prime * result + ((proto == null) ? 0 : Arrays.hashCode(proto.toByteArray()));
   return result;
 }

 @Override
 public boolean equals(Object other) {
   if (this == other) return true;
   if (other == null) return false;
   if (getClass() != other.getClass()) return false;
   StreamInfo that = (StreamInfo) other;
   return lengthMs == that.lengthMs
       && Util.equal(videoId, that.videoId)
       && Util.equal(proto, that.proto);
 }

 @Override
 public String toString() {
   return String.format("v:{%s} t:{%d} i:{%d} s:{%dx%d} m:{%s} u:{%s}",
       videoId, lengthMs, proto.getItag(), proto.getWidth(),
       proto.getHeight(), proto.getMimeType(), uri.toString());
 }

 public StreamInfoBuilder newBuilder() {
   return new StreamInfoBuilder(this);
 }
}
