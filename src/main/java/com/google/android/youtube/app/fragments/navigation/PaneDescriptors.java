package com.google.android.youtube.app.fragments.navigation;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.apps.youtube.core.async.GDataRequestFactory.StandardFeed;
import com.google.android.youtube.app.fragments.ArtistFragment;
import com.google.android.youtube.app.fragments.ChannelStoreCategoryFragment;
import com.google.android.youtube.app.fragments.LiveFragment;
import com.google.android.youtube.app.fragments.MyFavoritesFragment;
import com.google.android.youtube.app.fragments.MyPlaylistsFragment;
import com.google.android.youtube.app.fragments.MyUploadsFragment;
import com.google.android.youtube.app.fragments.PlaylistFragment;
import com.google.android.youtube.app.fragments.RelatedFragment;
import com.google.android.youtube.app.fragments.ResultsFragment;
import com.google.android.youtube.app.fragments.WatchHistoryFragment;
import com.google.android.youtube.app.fragments.WatchLaterFragment;
import com.google.android.youtube.app.honeycomb.phone.HomeFeedPanel;
import com.google.android.youtube.app.fragments.StandardFeedFragment;
import com.google.android.youtube.app.fragments.SubscriptionEventsFragment;

/**
 * The panes of the app. Video feeds, channels included (their uploads), show in the playlist pane.
 */
public final class PaneDescriptors {

  private static final String API = "http://localhost:8080/feeds/api";

  private PaneDescriptors() {
  }

  /**
   * A pane by its guide key: "live", "channel_store" (the most subscribed channels),
   * "channel_activity" (the subscriptions' events), or a standard feed by its name, such as
   * "most_popular"; one that takes a time filter shows it.
   */
  public static PaneDescriptor forKey(String key) {
    Bundle args = new Bundle();
    if ("live".equals(key)) {
      return new PaneDescriptor(LiveFragment.class, args);
    } else if ("channel_store".equals(key)) {
      args.putString("category", "most_subscribed");
      return new PaneDescriptor(ChannelStoreCategoryFragment.class, args);
    } else if ("channel_activity".equals(key)) {
      return new PaneDescriptor(SubscriptionEventsFragment.class, args);
    }
    for (StandardFeed feed : StandardFeed.values()) {
      if (feed.name().equalsIgnoreCase(key)) {
        args.putString("feed", feed.name());
        return new PaneDescriptor(StandardFeedFragment.class, args);
      }
    }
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

  /** The playlist of that id, played from its video of that id once the pane finds it. */
  public static PaneDescriptor forPlaylist(String playlistId, String videoId) {
    Bundle args = new Bundle();
    args.putString("playlist_id", playlistId);
    args.putString("video_id", videoId);
    return new PaneDescriptor(PlaylistFragment.class, args);
  }

  /** The video and the videos related to it. */
  public static PaneDescriptor forRelated(String videoId) {
    Bundle args = new Bundle();
    args.putString("video_id", videoId);
    return new PaneDescriptor(RelatedFragment.class, args);
  }

  public static PaneDescriptor forArtist(String artistId) {
    Bundle args = new Bundle();
    args.putString("artist_id", artistId);
    return new PaneDescriptor(ArtistFragment.class, args);
  }

  public static PaneDescriptor forQuery(String query) {
    Bundle args = new Bundle();
    args.putString("query", query);
    return new PaneDescriptor(ResultsFragment.class, args);
  }

  public static PaneDescriptor myVideos() {
    return new PaneDescriptor(MyUploadsFragment.class, new Bundle());
  }

  public static PaneDescriptor myPlaylists() {
    return new PaneDescriptor(MyPlaylistsFragment.class, new Bundle());
  }

  /** The new uploads of the account's subscriptions. */
  public static PaneDescriptor myVideosFeed() {
    return forAccount("newsubscriptionvideos", false);
  }

  public static PaneDescriptor favorites() {
    return new PaneDescriptor(MyFavoritesFragment.class, new Bundle());
  }

  public static PaneDescriptor watchLater() {
    return new PaneDescriptor(WatchLaterFragment.class, new Bundle());
  }

  public static PaneDescriptor watchHistory() {
    return new PaneDescriptor(WatchHistoryFragment.class, new Bundle());
  }

  /** The home feed: the activity of the channels the account follows. */
  public static PaneDescriptor myChannelsFeed() {
    return new PaneDescriptor(HomeFeedPanel.class, new Bundle());
  }

  // The panes below are not in the app yet: the guide shows no row for them, so these give none.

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
