/*
 * Carries a video's subtitle track as three strings and flattens them into a Parcel and back
 * through CREATOR.
 */
package com.google.android.apps.youtube.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subtitle track of a video: its language and name. Parcelable so it can cross a Binder.
 */
public final class SubtitleTrack implements Parcelable {

  public static final Parcelable.Creator<SubtitleTrack> CREATOR =
      new Parcelable.Creator<SubtitleTrack>() {
        @Override
        public SubtitleTrack createFromParcel(Parcel in) {
          // Reads the strings in the order writeToParcel writes them (video id, language code,
          // track name); reordering either side swaps the fields without any error.
          return new SubtitleTrack(in.readString(), in.readString(), in.readString());
        }

        @Override
        public SubtitleTrack[] newArray(int size) {
          return new SubtitleTrack[size];
        }
      };

  public final String videoId;
  public final String languageCode;
  public final String trackName;

  public SubtitleTrack(String videoId, String languageCode, String trackName) {
    this.videoId = videoId;
    this.languageCode = languageCode;
    this.trackName = trackName;
  }

  @Override
  public int describeContents() {
    // No file descriptors among the fields, so no content flags are set.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(videoId);
    out.writeString(languageCode);
    out.writeString(trackName);
  }
}
