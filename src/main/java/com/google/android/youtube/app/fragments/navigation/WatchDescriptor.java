package com.google.android.youtube.app.fragments.navigation;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.youtube.core.client.AdFormat;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.utils.Util;

/**
 * What the watch page is asked to play, as the arguments that page reads (the keys the navigator
 * uses for a watch: "video_id", "authenticate", "feature" as an ordinal; or "playlist_uri" with
 * "playlist_start_position"; or "watch_uri"). Equal arguments make equal descriptors.
 */
public final class WatchDescriptor implements Parcelable {

  public static final Parcelable.Creator<WatchDescriptor> CREATOR =
      new Parcelable.Creator<WatchDescriptor>() {
        @Override
        public WatchDescriptor createFromParcel(Parcel in) {
          return new WatchDescriptor(in.readBundle(WatchDescriptor.class.getClassLoader()));
        }

        @Override
        public WatchDescriptor[] newArray(int size) {
          return new WatchDescriptor[size];
        }
      };

  private final Bundle args;

  public WatchDescriptor(Bundle args) {
    this.args = args;
  }

  /**
   * One video. clearWatchHistory drops the watch history before it plays; noPlayOnRemoteRoute
   * plays it on the phone even while a TV is connected (for a video the TV already plays).
   */
  public static WatchDescriptor create(String videoId, boolean mustAuthenticate,
      WatchFeature feature, boolean clearWatchHistory, boolean noPlayOnRemoteRoute) {
    Bundle args = new Bundle();
    args.putString("video_id", videoId);
    args.putBoolean("authenticate", mustAuthenticate);
    args.putInt("feature", feature.ordinal());
    args.putBoolean("clear_watch_history", clearWatchHistory);
    args.putBoolean("no_play_on_remote_route", noPlayOnRemoteRoute);
    return new WatchDescriptor(args);
  }

  /** A playlist, from the video at position (0 is the first). */
  public static WatchDescriptor create(Uri playlistUri, int position, boolean mustAuthenticate,
      WatchFeature feature) {
    Bundle args = new Bundle();
    args.putParcelable("playlist_uri", playlistUri);
    args.putInt("playlist_start_position", position);
    args.putBoolean("authenticate", mustAuthenticate);
    args.putInt("feature", feature.ordinal());
    return new WatchDescriptor(args);
  }

  public Bundle getArgs() {
    return args;
  }

  public String getVideoId() {
    return args.getString("video_id");
  }

  public WatchFeature getFeature() {
    return WatchFeature.fromOrdinal(args.getInt("feature"));
  }

  /** The ad format the watch asks for; no screen asks for one yet. */
  public AdFormat getAdFormat() {
    return (AdFormat) args.getSerializable("ad_format");
  }

  public boolean mustAuthenticate() {
    return args.getBoolean("authenticate");
  }

  public boolean shouldClearWatchHistory() {
    return args.getBoolean("clear_watch_history");
  }

  public boolean noPlayOnRemoteRoute() {
    return args.getBoolean("no_play_on_remote_route");
  }

  /** The position in the playlist, or null when no playlist is watched. */
  public Integer getPlaylistPosition() {
    return args.containsKey("playlist_uri") ? args.getInt("playlist_start_position") : null;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof WatchDescriptor && sameArgs(args, ((WatchDescriptor) other).args);
  }

  /** Whether two argument bundles hold the same keys with equal values. */
  static boolean sameArgs(Bundle args, Bundle otherArgs) {
    if (!args.keySet().equals(otherArgs.keySet())) {
      return false;
    }
    for (String key : args.keySet()) {
      if (!Util.equal(args.get(key), otherArgs.get(key))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    return args.keySet().hashCode();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeBundle(args);
  }
}
