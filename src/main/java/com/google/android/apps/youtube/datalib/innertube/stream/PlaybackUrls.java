/*
 * Converts the URL fields of a playback URLs proto into Android Uri values once, at construction.
 * A field is null when the whole proto is null, when its sub-message is missing, or when that
 * sub-message carries no URL, so callers must null-check every getter.
 */
package com.google.android.apps.youtube.datalib.innertube.stream;

import android.net.Uri;

import com.google.innertube.player.proto.messages.PlaybackUrlsMessage;
import com.google.innertube.player.proto.messages.UrlMessage;

public final class PlaybackUrls {

 private final Uri streamUrl;
 private final Uri thumbnailUrl;
 private final Uri captionUrl;
 private final Uri annotationUrl;
 private final Uri ratingUrl;

 public PlaybackUrls(PlaybackUrlsMessage proto) {
   if (proto != null) {
     streamUrl = toUri(proto.getStreamUrl());
     thumbnailUrl = toUri(proto.getThumbnailUrl());
     captionUrl = toUri(proto.getCaptionUrl());
     annotationUrl = toUri(proto.getAnnotationUrl());
     ratingUrl = toUri(proto.getRatingUrl());
   } else {
     streamUrl = null;
     thumbnailUrl = null;
     captionUrl = null;
     annotationUrl = null;
     ratingUrl = null;
   }
 }

 /**
  * Uri.parse does not validate, so a present but malformed string still yields a Uri.
  */
 private static Uri toUri(UrlMessage message) {
   return (message != null && message.hasUrl()) ? Uri.parse(message.getUrl()) : null;
 }

 public Uri getStreamUrl() {
   return streamUrl;
 }

 public Uri getThumbnailUrl() {
   return thumbnailUrl;
 }

 public Uri getCaptionUrl() {
   return captionUrl;
 }

 public Uri getAnnotationUrl() {
   return annotationUrl;
 }

 public Uri getRatingUrl() {
   return ratingUrl;
 }
}
