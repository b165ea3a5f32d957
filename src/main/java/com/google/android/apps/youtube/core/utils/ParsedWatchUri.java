/*
 * Turns a watch link into a list of video ids and a start time in milliseconds. parse first picks
 * where the ids come from by scheme and host, then drops empty ids and fails when none remain. It
 * then reads t, or start when t is absent, through parseTime. The result cannot be changed,
 * because the id list is wrapped as unmodifiable.
 */
package com.google.android.apps.youtube.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The videos and start time named by a watch link: .../watch?v=ID, .../watch_videos?video_ids=A,B,
 * youtu.be/ID or vnd.youtube:ID, each with an optional t (or start) time such as 90, 90s or 1m30s.
 */
public final class ParsedWatchUri {

  /**
   * Every unit is optional, so the pattern also matches the empty string, and a bare number counts
   * as seconds: 90 puts 90 in group 3, and 1h2m3s gives groups 1, 2 and 3.
   */
  private static final Pattern TIME = Pattern.compile("(?:(\\d+)h)?(?:(\\d+)m)?(?:(\\d+)s?)?");

  public final List<String> videoIds;

  /** Where to start playing, in milliseconds. */
  public final int startTime;

  private ParsedWatchUri(List<String> videoIds, int startTime) {
    this.videoIds = Collections.unmodifiableList(videoIds);
    this.startTime = startTime;
  }

  public static ParsedWatchUri parse(Uri uri) throws ParseException {
    List<String> ids = new ArrayList<String>();
    String id = null;
    if ("vnd.youtube".equals(uri.getScheme())) {
      id = uri.getSchemeSpecificPart().replaceFirst("^//", "");
      int end = id.indexOf('?');
      id = end < 0 ? id : id.substring(0, end);
    } else if (uri.isHierarchical()) {
      if ("youtu.be".equals(uri.getHost())) {
        id = uri.getLastPathSegment();
      } else if (uri.getQueryParameter("video_ids") != null) {
        // TextUtils.split keeps empty pieces, so A,,B yields A, an empty string and B; the empty
        // ones are dropped below.
        ids.addAll(Arrays.asList(TextUtils.split(uri.getQueryParameter("video_ids"), ",")));
      } else {
        id = uri.getQueryParameter("v");
      }
    }
    if (!TextUtils.isEmpty(id)) {
      ids.add(id);
    }
    // Removes every empty id, so a video_ids value made only of commas ends in the ParseException
    // below.
    ids.removeAll(Collections.singleton(""));
    if (ids.isEmpty()) {
      throw new ParseException("no video id in " + uri, 0);
    }
    // getQueryParameter throws on an opaque uri, so the vnd.youtube form reads no time and starts
    // at 0.
    String time = uri.isHierarchical() ? uri.getQueryParameter("t") : null;
    if (time == null && uri.isHierarchical()) {
      time = uri.getQueryParameter("start");
    }
    return new ParsedWatchUri(ids, parseTime(time));
  }

  private static int parseTime(String time) throws ParseException {
    if (TextUtils.isEmpty(time)) {
      return 0;
    }
    Matcher matcher = TIME.matcher(time);
    if (!matcher.matches()) {
      throw new ParseException("bad start time " + time, 0);
    }
    int seconds = 0;
    // Folds hours, minutes and seconds into one count, treating a missing group as 0: 1h2m3s gives
    // ((0*60+1)*60+2)*60+3 = 3723, and 1m30s gives (0*60+1)*60+30 = 90.
    for (int i = 1; i <= 3; i++) {
      seconds = seconds * 60 + (matcher.group(i) == null ? 0 : Integer.parseInt(matcher.group(i)));
    }
    // Converts to milliseconds, so 90 seconds becomes 90000.
    return seconds * 1000;
  }
}
