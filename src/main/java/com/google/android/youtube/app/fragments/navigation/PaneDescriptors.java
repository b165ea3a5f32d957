package com.google.android.youtube.app.fragments.navigation;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.youtube.app.fragments.PlaylistFragment;
import com.google.android.youtube.app.fragments.RelatedFragment;
import com.google.android.youtube.app.fragments.ResultsFragment;

/**
 * The panes of the app. Video feeds, channels included (their uploads), show in the playlist pane.
 */
public final class PaneDescriptors {

  private static final String API = "http://localhost:8080/feeds/api";

  private PaneDescriptors() {
  }

  /** A standard feed by its name, such as "most_popular". */
  public static PaneDescriptor forKey(String key) {
    return forPlaylist(Uri.parse(API + "/standardfeeds/" + key), false);
  }

  /** The uploads of the channel whose profile is at channelUri. */
  public static PaneDescriptor forChannel(Uri channelUri) {
    return forPlaylist(channelUri.buildUpon().appendPath("uploads").build(), false);
  }

  public static PaneDescriptor forPlaylist(Uri playlistUri, boolean mustAuthenticate) {
    Bundle args = new Bundle();
    args.putParcelable("playlist_uri", playlistUri);
    args.putBoolean("must_authenticate", mustAuthenticate);
    return new PaneDescriptor(PlaylistFragment.class, args);
  }

  /** The video and the videos related to it. */
  public static PaneDescriptor forRelated(String videoId) {
    Bundle args = new Bundle();
    args.putString("video_id", videoId);
    return new PaneDescriptor(RelatedFragment.class, args);
  }

  public static PaneDescriptor forQuery(String query) {
    Bundle args = new Bundle();
    args.putString("query", query);
    return new PaneDescriptor(ResultsFragment.class, args);
  }

  public static PaneDescriptor myVideos() {
    return forAccount("uploads", false);
  }

  /** The new uploads of the account's subscriptions. */
  public static PaneDescriptor myVideosFeed() {
    return forAccount("newsubscriptionvideos", false);
  }

  public static PaneDescriptor favorites() {
    return forAccount("favorites", true);
  }

  public static PaneDescriptor watchHistory() {
    return forAccount("watch_history", true);
  }

  // The panes below are not in the app yet: the guide shows no row for them, so these give none.

  public static PaneDescriptor myChannelsFeed() {
    return null;
  }

  public static PaneDescriptor myPlaylists() {
    return null;
  }

  public static PaneDescriptor mySubscriptions() {
    return null;
  }

  public static PaneDescriptor searchHistory() {
    return null;
  }

  public static PaneDescriptor musicFeatured() {
    return null;
  }

  public static PaneDescriptor musicStation() {
    return null;
  }

  public static PaneDescriptor musicNearMe() {
    return null;
  }

  /**
   * A video feed of the signed-in account; mustAuthenticate for its own lists, whose videos it can
   * remove.
   */
  private static PaneDescriptor forAccount(String collection, boolean mustAuthenticate) {
    return forPlaylist(Uri.parse(API + "/users/default/" + collection), mustAuthenticate);
  }
}
