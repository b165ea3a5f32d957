/*
 * Shows one playlist: a header with title, author, thumbnail and a play-all action sits above a
 * paged list of the playlist's videos. onCreate reads the playlist id or URI, the authentication
 * flag and an optional video to watch, taking them from saved state when present and otherwise
 * from the arguments. onCreateView builds the list and starts loading videos by URI or by id, and
 * onResume requests the playlist metadata, going through the user authorizer when authentication
 * is required. onResult fills the header and learns the content URI when only an id was known. It
 * then either hands off to a page callback for the requested video or starts playing the whole
 * playlist once.
 */
package com.google.android.youtube.app.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.ItemRenderer;
import com.google.android.youtube.app.adapter.RendererListAdapter;
import com.google.android.youtube.app.adapter.ThumbnailRendererFactory;
import com.google.android.youtube.app.adapter.ThumbnailRenderers;
import com.google.android.youtube.app.prefetch.PrefetchManager;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;
import com.google.android.youtube.app.ui.ChannelListAdapter;
import com.google.android.youtube.app.ui.OnVideoClickListener;
import com.google.android.youtube.app.ui.TextTransformation;
import com.google.android.youtube.app.ui.TvQueueMenuController;
import com.google.android.youtube.app.ui.VideoListController;

import org.apache.http.HttpStatus;
import org.apache.http.client.HttpResponseException;

public class PlaylistFragment extends PaneFragment implements AsyncCallback, OnVideoClickListener {
  com.google.android.apps.youtube.core.client.GDataClient appClient;
  private PrefetchManager prefetcher;
  /**
   * This fragment wrapped by ActivityCallbacks in onCreateView; onResume passes it to the playlist
   * metadata requests.
   */
  AsyncCallback responseListener;
  AnchoredPopupMenu optionsMenu;

  private TvQueueMenuController watchController;
  com.google.android.apps.youtube.core.ErrorHelper notifier;
  private ViewGroup headerView;
  private ItemRenderer headerViewHolder;
  private Requester publicRequester;
  private Requester authenticatedRequester;
  private ThumbnailRenderers thumbnailRendererFactory;

  /**
   * Read from the "must_authenticate" argument. It selects the authenticated requester, adds the
   * remove-from-playlist menu item and routes onResume through the user authorizer.
   */
  boolean mustAuthenticate;
  private String playlistId;
  /**
   * Cleared by the first onResult that acts on it and saved with the instance state, so playback
   * of the whole playlist starts at most once.
   */
  private boolean playFirstOnLoad;
  RendererListAdapter videoAdapter;

  /**
   * Null while only the playlist id is known. Once set, onResult no longer reloads the video list,
   * and onResume can request metadata and videos together.
   */
  Uri playlistUri;
  UserAuthorizer userAuthorizer;
  /**
   * When non-null, onResult pages through the playlist instead of auto-playing, and a 404 from the
   * server plays this video directly.
   */
  String watchVideoId;
  VideoListController videosHelper;
  private com.google.android.apps.youtube.core.client.ImageClient imageFetcher;
  private YouTubeApplication application;
  private TextView actionView;
  private ChannelListAdapter pagedAdapter;

  private TextView authorView;

  private TextView titleView;

  private GDataRequest playlistRequest;

  @Override
  public final void onError(Object request, Exception exception) {
    // Stops further list loading before the error is reported, and hides the title because no
    // metadata will fill it.
    videosHelper.cancel();
    titleView.setVisibility(View.GONE);

    // Only an HTTP 404 gets special handling. Any other failure shows a generic error and leaves
    // the pane open.
    if (exception instanceof HttpResponseException
        && ((HttpResponseException) exception).getStatusCode() == HttpStatus.SC_NOT_FOUND) {
      // If a specific video was asked for, a missing playlist falls back to playing that video on
      // its own rather than showing an error.
      if (watchVideoId != null) {
        playExternally();
      } else {
        notifier.showError(com.google.android.youtube.R.string.playlist_not_found);
        this.host.closePane(true);
      }
    } else {
      notifier.showError(exception);
    }
  }

  @Override
  public final void onResult(Object request, Object response) {
    // The cast holds because this callback is passed only to the playlist metadata requests in
    // onResume.
    Playlist playlist = (Playlist) response;

    // When the fragment started from an id, the first result supplies the content URI, and the
    // list is reloaded by URI. Later results skip this because playlistUri is already set.
    if (playlistUri == null) {
      playlistUri = playlist.contentUri;
      videosHelper.load(new GDataRequest[] {
          appClient.getRequestFactory().playlistVideosRequest(playlistUri)});
    }

    titleView.setText(playlist.title);
    authorView.setText(playlist.author);
    headerViewHolder.render(-1, playlist);

    // A requested video takes priority over playFirstOnLoad. The first page of the playlist is
    // fetched by URI and handed to PlaylistPageCallback with this fragment.
    if (watchVideoId != null) {
      Requester pageRequester = appClient.getVideoPageRequester();
      pageRequester.request(appClient.getRequestFactory().playlistVideosRequest(playlistUri),
          ActivityCallbacks.wrap(getActivity(), new PlaylistPageCallback(this, pageRequester, 0)));
    } else if (playFirstOnLoad) {
      // The flag is cleared before navigating, so a later result, such as one after the fragment
      // resumes, does not start playback again.
      playFirstOnLoad = false;
      this.host.getNavigator().playPlaylist(playlist.contentUri, 0, mustAuthenticate,
          WatchFeature.PLAYLISTS);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    application = getYouTubeApplication();
    appClient = application.getGDataClient();
    imageFetcher = application.getImageClient();
    publicRequester = appClient.getVideoPageRequester();
    authenticatedRequester = appClient.getAuthenticatedVideoPageRequester();
    userAuthorizer = application.getUserAuthorizer();
    notifier = application.getErrorHelper();
    prefetcher = application.getPrefetchManager();

    thumbnailRendererFactory = ThumbnailRenderers.create(application, imageFetcher,
        ThumbnailRendererFactory.ThumbnailSize.SMALL);

    Bundle arguments = getArguments();
    mustAuthenticate = arguments.getBoolean("must_authenticate", false);

    // Saved state wins over the arguments, so a URI learned from a result during the fragment's
    // life survives recreation.
    if (savedInstanceState != null) {
      playlistId = savedInstanceState.getString("playlist_id_state_key");
      playFirstOnLoad = savedInstanceState.getBoolean("play_first_on_load_state_key");
      String uriString = savedInstanceState.getString("playlist_uri_state_key");
      // A missing or empty saved URI becomes null, which sends later requests down the
      // lookup-by-id path.
      playlistUri = TextUtils.isEmpty(uriString) ? null : Uri.parse(uriString);
      watchVideoId = savedInstanceState.getString("watch_video_id_state_key");
    } else {
      playlistId = arguments.getString("playlist_id");
      playFirstOnLoad = arguments.getBoolean("play_first_on_load", false);
      playlistUri = arguments.getParcelable("playlist_uri");
      watchVideoId = arguments.getString("video_id");
    }

  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(com.google.android.youtube.R.layout.playlist_fragment, container,
        false);

    // Without a URI, the first list request is built from the playlist id.
    if (playlistUri == null) {
      playlistRequest = appClient.getRequestFactory().playlistVideosRequestById(playlistId);
    } else {
      playlistRequest = appClient.getRequestFactory().playlistVideosRequest(playlistUri);
    }
    Requester requester = mustAuthenticate ? authenticatedRequester : publicRequester;

    optionsMenu = new AnchoredPopupMenu(host);
    videoAdapter = AdapterFactory.createVideoAdapter(host, imageFetcher, optionsMenu);
    // The remove item is offered only in authenticated mode, as menu item 0.
    if (mustAuthenticate) {
      optionsMenu.addItemWithTitleResource(0, com.google.android.youtube.R.string.remove_from_playlist,
          new RemoveFromPlaylistListener(this));
    }

    PagedListView pagedListView =
        (PagedListView) view.findViewById(com.google.android.youtube.R.id.playlist_videos);
    pagedAdapter = ChannelListAdapter.wrap(host, videoAdapter);
    headerView = (ViewGroup) inflater.inflate(com.google.android.youtube.R.layout.playlist_header,
        pagedListView, false);
    titleView = (TextView) headerView.findViewById(com.google.android.youtube.R.id.title);
    authorView = (TextView) headerView.findViewById(com.google.android.youtube.R.id.author);
    headerViewHolder = thumbnailRendererFactory.createRenderer(
        headerView.findViewById(com.google.android.youtube.R.id.thumbnail_frame), headerView);
    actionView = (TextView) headerView.findViewById(com.google.android.youtube.R.id.play_all);
    actionView.setTransformationMethod(new TextTransformation(host));
    actionView.setOnClickListener(new PlayPlaylistClickListener(this));

    // The header and a divider are added as two list headers, in that order, before the footer is
    // set.
    pagedListView.addHeader(headerView);
    pagedListView.addHeader(inflater.inflate(com.google.android.youtube.R.layout.list_divider,
        pagedListView, false));
    pagedListView.setFooter(inflater.inflate(com.google.android.youtube.R.layout.list_footer, null));

    videosHelper = new VideoListController(host, pagedListView, pagedAdapter,
        requester, notifier, true, this);

    watchController = TvQueueMenuController.forVideos(host,
        application.getRemoteControlManager(), optionsMenu, pagedAdapter, notifier,
        WatchFeature.PLAYLISTS, application.getAnalytics());

    responseListener = ActivityCallbacks.wrap(host, this);
    // retrieve saved videos data
    if (savedInstanceState != null) {
      videosHelper.restoreState(savedInstanceState.getBundle("videos_helper"));
    }

    // Starts the first load here. onResume clears the list and, when a URI is known, loads it
    // again by URI.
    videosHelper.load(new GDataRequest[] {playlistRequest});
    return view;
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only non-null values are written. onCreate treats a missing URI key as null and a missing id
    // key as null.
    if (playlistUri != null) {
      outState.putString("playlist_uri_state_key", playlistUri.toString());
    }
    if (playlistId != null) {
      outState.putString("playlist_id_state_key", playlistId);
    }
    outState.putBoolean("play_first_on_load_state_key", playFirstOnLoad);
    // videosHelper is still null if the view was never created, for example when state is saved
    // before onCreateView.
    if (videosHelper != null) {
      outState.putBundle("videos_helper", videosHelper.saveState());
    }
    if (watchVideoId != null) {
      outState.putString("watch_video_id_state_key", watchVideoId);
    }
  }

  @Override
  public final void onVideoClicked(Video video, int pos) {
    // The tapped row's position is passed as the start index for playing the playlist.
    this.host.getNavigator().playPlaylist(playlistUri, pos, mustAuthenticate,
        WatchFeature.PLAYLISTS);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Every resume empties the list before the requests below refill it.
    videosHelper.clear();

    if (mustAuthenticate) {
      // In authenticated mode, the metadata and list requests are left to PlaylistAuthCallback
      // once authorization completes.
      userAuthorizer.authorize(new PlaylistAuthCallback(this, (byte) 0));
    } else {
      if (playlistUri != null) {
        // With a URI, the metadata and the video list are requested together. With only an id, the
        // videos follow from onResult once the URI is known.
        appClient.requestPlaylist(playlistUri, responseListener);
        videosHelper.load(new GDataRequest[] {
            appClient.getRequestFactory().playlistVideosRequest(playlistUri)});
      } else {
        appClient.requestPlaylistById(playlistId, responseListener);
      }
    }

    // The TV queue menu is re-registered on each resume and unregistered in onDestroyView.
    watchController.onResume();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    watchController.unregister();
  }

  @Override
  public final String getTitle() {
    return application.getResources().getString(com.google.android.youtube.R.string.playlist_title);
  }

  @Override
  public final String getScreenName() {
    return "yt_playlist";
  }

  /**
   * Closes this pane and opens the watch screen for watchVideoId, tagged as coming from an
   * external URL.
   */
  final void playExternally() {
    this.host.closePane(false);
    this.host.getNavigator().watchVideo(watchVideoId, false, WatchFeature.EXTERNAL_URL);
  }
}
