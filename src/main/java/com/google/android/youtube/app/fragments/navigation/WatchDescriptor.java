package com.google.android.youtube.app.fragments.navigation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.apps.youtube.core.client.WatchFeature;

/**
 * What the watch page is asked to play, as the arguments that page reads (the keys the navigator
 * uses for a watch: "video_id", "authenticate", "feature" as an ordinal).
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

  private WatchDescriptor(Bundle args) {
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

  public Bundle getArgs() {
    return args;
  }

  public String getVideoId() {
    return args.getString("video_id");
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
