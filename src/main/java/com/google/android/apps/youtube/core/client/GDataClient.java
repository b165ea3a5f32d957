package com.google.android.apps.youtube.core.client;

import android.net.Uri;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequestFactory;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.Video;

/**
 * Client of the GData feed server. Callbacks get the request and the model object read from the
 * answer (Video, UserProfile, Playlist, Subscription, or a Page of them); requesters take
 * GDataRequests built by the request factory.
 */
public interface GDataClient {

  GDataRequestFactory getRequestFactory();

  /**
   * Fetches the profile of the signed-in account; the callback gets a GDataRequest carrying the
   * auth and a UserProfile.
   */
  void fetchProfile(UserAuth auth, AsyncCallback callback);

  /** The profiles the account may act as; the callback gets a Page of UserProfiles. */
  void requestProfiles(UserAuth auth, AsyncCallback callback);

  void requestUserProfile(String username, AsyncCallback callback);

  /** The callback gets a Page of the account's new subscription videos. */
  void requestSubscriptionVideos(UserAuth auth, AsyncCallback callback);

  /** The callback gets a Page of the account's watch-later videos. */
  void requestWatchLaterVideos(UserAuth auth, AsyncCallback callback);

  void requestVideo(String videoId, AsyncCallback callback);

  /** The playlist (title, author, size) whose videos feed is at playlistUri. */
  void requestPlaylist(Uri playlistUri, AsyncCallback callback);

  void requestPlaylist(Uri playlistUri, UserAuth auth, AsyncCallback callback);

  void requestPlaylistById(String playlistId, AsyncCallback callback);

  void removePlaylistVideo(Uri editUri, UserAuth auth, AsyncCallback callback);

  /** Deletes the account's video whose edit uri is given. */
  void deleteVideo(Uri editUri, UserAuth auth, AsyncCallback callback);

  /** Puts the video's new title and privacy to its edit URI. */
  void updateVideo(Uri editUri, String title, Video.Privacy privacy, UserAuth auth,
      AsyncCallback callback);

  /** Deletes the account's playlist whose edit uri is given; a built-in list is emptied. */
  void deletePlaylist(Uri editUri, UserAuth auth, AsyncCallback callback);

  /** Creates a playlist of the account with the title. */
  void createPlaylist(String title, UserAuth auth, AsyncCallback callback);

  /** Rates the video: a like, or a dislike. */
  void rateVideo(String videoId, boolean like, UserAuth auth, AsyncCallback callback);

  /** Posts the comment on the feed at commentsUri. */
  void addComment(Uri commentsUri, String text, UserAuth auth, AsyncCallback callback);

  /** Subscribes the account to the channel; the callback gets the new Subscription. */
  void subscribe(String username, UserAuth auth, AsyncCallback callback);

  /** Ends the subscription whose edit uri is given. */
  void unsubscribe(Uri editUri, UserAuth auth, AsyncCallback callback);

  /** The callback gets an Optional holding the account's Subscription to the channel, if any. */
  void getSubscription(UserAuth auth, String username, AsyncCallback callback);

  Requester getVideoPageRequester();

  Requester getAuthenticatedVideoPageRequester();

  Requester getRelatedVideosRequester();

  Requester getCommentsRequester();

  Requester getLiveEventsRequester();

  /** Pages of the account's Subscriptions. */
  Requester getSubscriptionPageRequester();

  /** Pages of Channels. */
  Requester getChannelPageRequester();

  /** Pages of UserProfiles. */
  Requester getUserProfilePageRequester();

  /** Pages of Events, the channels' activity. */
  Requester getEventPageRequester();

  /** Pages of Playlists. */
  Requester getPlaylistPageRequester();
}
