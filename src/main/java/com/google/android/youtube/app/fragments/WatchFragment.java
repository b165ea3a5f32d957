/*
 * Hosts the watch page: it builds a player view with its overlays and a Director around a video
 * player, then turns a watch descriptor into a video iterator that the director plays. Loading
 * runs loadWatch, then setWatch, then startPlayback, which takes audio focus and starts a user
 * authorization request; startWatch, given the fragment and an optional user auth, picks a single
 * video id, a playlist URI or a parsed watch URI and either restores saved director state or loads
 * fresh. A back stack of earlier descriptors with their saved director state lets goBack replay
 * them. Director, controller and remote-control callbacks feed a stats client and move playback
 * between the local player and a connected remote. Lifecycle methods save and restore the
 * descriptor, director state, playlist position, remote flag and back stack through instance
 * state.
 */
package com.google.android.youtube.app.fragments;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaRouter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.athome.picker.media.MediaRouteButtons;
import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.CancelableUserAuthCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.async.iterator.PlaylistVideoIterator;
import com.google.android.apps.youtube.core.async.iterator.VideoIterator;
import com.google.android.apps.youtube.core.async.iterator.VideoIterators;
import com.google.android.apps.youtube.core.client.AdFormat;
import com.google.android.apps.youtube.core.client.ClientListener;
import com.google.android.apps.youtube.core.client.DataClient;
import com.google.android.apps.youtube.core.client.MediaClient;
import com.google.android.apps.youtube.core.client.NotifyingClient;
import com.google.android.apps.youtube.core.client.RequestClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.VastAd;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.player.AdsController;
import com.google.android.apps.youtube.core.player.DefaultAdsController;
import com.google.android.apps.youtube.core.player.DefaultVideoPlayer;
import com.google.android.apps.youtube.core.player.Director;
import com.google.android.apps.youtube.core.player.DirectorException;
import com.google.android.apps.youtube.core.player.DirectorListener;
import com.google.android.apps.youtube.core.player.LocalAdPolicy;
import com.google.android.apps.youtube.core.player.PlayerView;
import com.google.android.apps.youtube.core.player.VideoPlayer;
import com.google.android.apps.youtube.core.player.VideoSource;
import com.google.android.apps.youtube.core.player.overlay.AdActionsListener;
import com.google.android.apps.youtube.core.player.overlay.DefaultAdOverlay;
import com.google.android.apps.youtube.core.player.overlay.DefaultBrandingOverlay;
import com.google.android.apps.youtube.core.player.overlay.DefaultControllerOverlay;
import com.google.android.apps.youtube.core.player.overlay.DefaultLiveOverlay;
import com.google.android.apps.youtube.core.player.overlay.DefaultSubtitlesOverlay;
import com.google.android.apps.youtube.core.player.overlay.UiListener;
import com.google.android.apps.youtube.core.utils.ParsedWatchUri;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.apps.youtube.core.utils.Utilities;
import com.google.android.youtube.R;
import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.fragments.navigation.WatchBackStack;
import com.google.android.youtube.app.fragments.navigation.WatchBackStackItem;
import com.google.android.youtube.app.fragments.navigation.WatchBackStackPaginatedItem;
import com.google.android.youtube.app.fragments.navigation.WatchDescriptor;
import com.google.android.youtube.app.honeycomb.BackgroundPlaybackService;
import com.google.android.youtube.app.honeycomb.PlaybackInfoProvider;
import com.google.android.youtube.app.honeycomb.player.LiveBadgeOverlay;
import com.google.android.youtube.app.player.AppPlayerConfig;
import com.google.android.youtube.app.player.WatchOverlay;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControlChangeListener;
import com.google.android.youtube.app.remote.RemoteControlListener;
import com.google.android.youtube.app.remote.RemoteControlManager;
import com.google.android.youtube.app.remote.RemotePlaybackLauncher;
import com.google.android.youtube.app.remote.YouTubeTvScreensMonitor;
import com.google.android.youtube.app.stats.StatsClient;
import com.google.android.youtube.app.ui.ControllerHost;
import com.google.android.youtube.app.ui.ShuffleStateListener;
import com.google.android.youtube.app.ui.VideoActionsController;
import com.google.android.youtube.app.ui.VideoAuthCallback;
import com.google.android.youtube.app.ui.WatchControllerView;
import com.google.android.ytremote.model.SsdpId;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;

/**
 * The fragment is its own listener for many sources: it registers itself with the data client, the
 * three controller overlays and the remote control manager, and is passed to Director.create
 * together with the overlays.
 */
public class WatchFragment extends Fragment implements KeyEvent.Callback,
    ClientListener, DirectorListener, UiListener, AdActionsListener, PlaybackInfoProvider,
    RemoteControlListener, RemoteControlChangeListener, ShuffleStateListener, ControllerHost {

  /**
   * When true, onFullscreenRequested ignores requests and onStopped keeps fullscreen after the
   * iterator finishes; loadWatchFullscreen sets it and also disables director playback, and
   * stopWatch clears it.
   */
  private boolean suspended;

  // Whether fullscreen mode is enabled.
  private boolean fullscreen;

  private LiveBadgeOverlay liveBadge;
  private PlayerView playerView;
  VideoPlayer videoPlayer;

  /**
   * These four padding values are zeroed and applied to the watch container only when fullscreen
   * is entered.
   */
  private int paddingLeft;
  private int paddingTop;
  private int paddingRight;
  private int paddingBottom;

  DefaultControllerOverlay controlsOverlay;
  WatchControllerView controllerView;
  private VideoInfoFragment videoInfoFragment;

  private Toast toast;

  /**
   * Director state to restore on the next startWatch instead of a fresh load; null means load
   * fresh. startWatch clears it once used, and onStop and onSaveInstanceState save a new state
   * only while it is null, so an unused state is never overwritten.
   */
  Director.DirectorState directorState;

  private String videoTitle = "";
  /**
   * Title of what is on screen now: the advertisement string while an ad plays, otherwise
   * videoTitle.
   */
  private String currentTitle = "";
  /**
   * A value of -1 lets startWatch use the descriptor's own "playlist_start_position" argument; any
   * other value overrides it. It comes from a back-stack item, from saveState or from saved
   * instance state.
   */
  int playlistStartPosition;
  private AudioFocusHelper audioFocusHelper;
  private AudioManager audioManager;
  YouTubeApplication application;
  private Analytics analytics;
  RemoteControlManager remoteControlMonitor;
  YouTubeTvScreensMonitor tvScreensMonitor;
  private SharedPreferences preferences;
  protected Uri playlistUri;
  WatchFeature watchFeature;
  DataClient dataClient;
  WatchDescriptor watchDescriptor;
  VideoIterator videoIterator;
  /**
   * Set once the videos or playlist were handed to the remote route handler, so a later startWatch
   * for the same descriptor does not launch them again; setWatch resets it for each new descriptor
   * and it survives instance state.
   */
  boolean sentToRemoteRoute;
  RemoteControlManager remoteStateProvider;
  Director director;
  ErrorHelper notifier;
  AdsController adsController;
  WatchFragmentReloadCallback remoteVideosCallback;
  WatchFragmentRefreshCallback remotePlaylistCallback;
  RemotePlaybackLauncher remoteRouteHandler;
  private DefaultControllerOverlay controllerOverlay;
  WatchWhileActivity activity;
  private DefaultControllerOverlay secondaryControllerOverlay;
  private LocalAdPolicy playerPolicy;
  private Utilities utilities;
  private KeyguardManager keyguardManager;
  /**
   * True only between onResume and onPause; onRemoteControlChanged resumes local playback after a
   * remote disconnect only while it holds.
   */
  private boolean activityResumed;

  AdFormat adFormat;
  /**
   * Last authorization request from startPlayback; stopWatch and onStop cancel it.
   */
  private CancelableUserAuthCallback pendingRequest;
  private WatchDescriptor pendingDescriptor;
  private boolean isLive;
  /**
   * True while no remote is attached; showHint shows nothing while it is false.
   */
  private boolean remoteHintEnabled;
  private WatchBackStack backStack;
  private UserAuthorizer userAuthorizer;
  /**
   * Replaced by a newly begun client on setWatch, play and replay, and sent then set to null when
   * playback ends or is released; every reporting callback checks for null, so events between
   * those points are dropped.
   */
  private StatsClient statsClient;

  private SharedPreferences settings;

  /**
   * Builds the video request from the watch descriptor's arguments and hands it to the director,
   * also sending the videos to a remote route unless that is disabled or already done.
   */
  static void startWatch(WatchFragment fragment, UserAuth auth) {
    // When consumeKeptAlive returns true for this director, nothing is loaded and any saved
    // director state is dropped.
    if (BackgroundPlaybackService.consumeKeptAlive(fragment.director)) {
      fragment.directorState = null;
      return;
    }
    Preconditions.checkMainThread();
    Bundle args = fragment.watchDescriptor.getArgs();
    Uri watchUri = (Uri) args.getParcelable("watch_uri");
    String videoId = args.getString("video_id");
    fragment.playlistUri = (Uri) args.getParcelable("playlist_uri");
    int startPosition = args.getInt("playlist_start_position", 0);
    List<String> videoIds;
    // Sources are tried in order: a non-empty video_id becomes a one-element list, else the
    // playlist URI, else the watch URI.
    if (!TextUtils.isEmpty(videoId)) {
      videoIds = new LinkedList<>();
      videoIds.add(videoId);
    } else {
      videoIds = null;
    }
    // A position carried by the fragment wins over the argument; for example a back-stack position
    // of 4 replaces an argument of 0.
    if (fragment.playlistStartPosition != -1) {
      startPosition = fragment.playlistStartPosition;
    }
    fragment.watchFeature = fragment.watchDescriptor.getFeature();
    fragment.adFormat = fragment.watchDescriptor.getAdFormat();
    boolean skipRemoteRoute =
        fragment.watchDescriptor.noPlayOnRemoteRoute() || fragment.sentToRemoteRoute;
    // The controller view is reset before any new iterator is built, so no state from the previous
    // video shows while loading.
    fragment.controllerView.reset();
    int startTime;
    if (videoIds != null) {
      if (!skipRemoteRoute) {
        fragment.remoteRouteHandler.launchVideos(
            videoIds, startPosition, fragment.watchFeature, fragment.remoteVideosCallback);
        fragment.sentToRemoteRoute = true;
      }
      fragment.videoIterator = fragment.createVideoIterator(videoIds, startPosition, auth);
      // Only a parsed watch URI carries a start time; the id and playlist sources always start at
      // 0.
      startTime = 0;
    } else if (fragment.playlistUri != null) {
      if (!skipRemoteRoute) {
        fragment.remoteRouteHandler.launchPlaylist(
            fragment.playlistUri, startPosition, auth, fragment.remotePlaylistCallback);
        fragment.sentToRemoteRoute = true;
      }
      VideoSource videoSource =
          new VideoSource(fragment.application.getPrefetchManager(), fragment.adsController);
      DataClient dataClient = fragment.dataClient;
      Uri playlistUri = fragment.playlistUri;
      Requester requester;
      GDataRequest request;
      // Without auth the plain playlist requester and request are used; with auth both the
      // requester and the request are the authenticated variants.
      if (auth == null) {
        requester = dataClient.getPlaylistRequester();
        request = dataClient.getRequestFactory().playlistVideosRequest(playlistUri);
      } else {
        requester = dataClient.getAuthPlaylistRequester();
        request = dataClient.getRequestFactory().playlistVideos(playlistUri, auth);
      }
      fragment.videoIterator =
          new PlaylistVideoIterator(videoSource, requester, request, startPosition);
      startTime = 0;
    } else {
      // With no source at all, an error is shown and the watch page is dismissed before the
      // director is touched.
      if (watchUri == null) {
        L.error("invalid intent format");
        fragment.notifier.showError(R.string.error_invalid_video);
        fragment.activity.dismissWatch();
        return;
      }
      try {
        ParsedWatchUri parsedUri = ParsedWatchUri.parse(watchUri);
        fragment.videoIterator =
            fragment.createVideoIterator(parsedUri.videoIds, startPosition, auth);
        startTime = parsedUri.startTime;
        // A "youtube_tv_uid" argument makes the fragment connect to that screen through the
        // screens monitor, with a TvScreenListener for the result.
        String screenId = fragment.watchDescriptor.getArgs().getString("youtube_tv_uid");
        if (screenId != null) {
          parsedUri.videoIds.get(0);
          SsdpId id = new SsdpId(screenId);
          fragment.tvScreensMonitor.connectToScreen(id, new TvScreenListener(fragment));
        }
        if (!skipRemoteRoute) {
          fragment.remoteRouteHandler.launchVideos(
              parsedUri.videoIds, startPosition, fragment.watchFeature, fragment.remoteVideosCallback);
          fragment.sentToRemoteRoute = true;
        }
      } catch (ParseException e) {
        L.error("invalid intercepted Uri: " + watchUri);
        fragment.notifier.showError(R.string.error_invalid_video);
        fragment.activity.dismissWatch();
        return;
      }
    }
    // The activity is told the playlist URI on every successful start, even when it is null for
    // single videos.
    fragment.activity.setPlaylistUri(fragment.playlistUri);
    // Saved state is used once and then cleared, so the next start without new state loads fresh
    // from startTime.
    if (fragment.directorState != null) {
      fragment.director.restore(fragment.videoIterator, fragment.directorState);
      fragment.directorState = null;
    } else {
      fragment.director.load(
          fragment.videoIterator, fragment.watchFeature, fragment.adFormat, false, startTime);
    }
    fragment.controllerView.setFeature(fragment.watchFeature);
  }

  /**
   * runOnUiThread runs the WatchAuthRunnable at once when already on the UI thread and posts it
   * otherwise; startWatch itself checks that it runs on the main thread.
   */
  static void startWatchOnUiThread(WatchFragment fragment, UserAuth auth) {
    fragment.activity.runOnUiThread(new WatchAuthRunnable(fragment, auth));
  }

  /**
   * Reads the flag from the current descriptor, so watchDescriptor must be set.
   */
  static boolean mustAuthenticate(WatchFragment fragment) {
    return fragment.watchDescriptor.mustAuthenticate();
  }

  // Closes the watch page when a remote control is connected but has no video.
  static void checkRemoteVideo(WatchFragment fragment) {
    if (fragment.remoteControlMonitor.getRemoteControl() != null
        && TextUtils.isEmpty(fragment.remoteControlMonitor.getRemoteControl().getVideoId())) {
      fragment.notifier.showError(R.string.error_invalid_video);
      fragment.activity.dismissWatch();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The host must be a WatchWhileActivity; any other activity fails here with a
    // ClassCastException.
    this.activity = (WatchWhileActivity) activity;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.application = (YouTubeApplication) this.activity.getApplication();
    this.settings = application.getPreferences();
    this.analytics = application.getAnalytics();
    this.preferences = application.getPreferences();
    this.notifier = application.getErrorHelper();
    this.utilities = new Utilities();
    this.userAuthorizer = application.getUserAuthorizer();
    this.dataClient = application.getDataClient();
    this.remoteStateProvider = application.getRemoteControlManager();
    // The keys match those written by onSaveInstanceState. Since that method writes nothing
    // without an active watch, each value may be absent and come back null or zero.
    if (savedInstanceState != null) {
      this.watchDescriptor = (WatchDescriptor) savedInstanceState.getParcelable("watch");
      this.directorState = (Director.DirectorState) savedInstanceState.getParcelable("director_state");
      this.playlistStartPosition =
          savedInstanceState.getInt("playlist_start_position");
      this.sentToRemoteRoute =
          savedInstanceState.getBoolean("sent_to_remote_route", false);
      this.backStack = (WatchBackStack) savedInstanceState.getParcelable("watch_back_stack");
    }
    // A fresh back stack is created whenever none was restored.
    if (this.backStack == null) {
      this.backStack = new WatchBackStack();
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Context context = this.activity.getApplicationContext();
    // Inflated without attaching; the fragment manager adds the returned view to the container.
    View rootView = inflater.inflate(R.layout.watch_fragment, container, false);

    this.playerView = (PlayerView) rootView.findViewById(R.id.player_view);
    // The player draws into the player view's own video view and is configured with the stored
    // settings right after creation.
    this.videoPlayer =
        new DefaultVideoPlayer(context, this.playerView.getVideoView(),
            new AppPlayerConfig(this.application));
    this.videoPlayer.applySettings(this.settings);
    MediaClient mediaClient = this.application.getDataClient();
    NotifyingClient notifyingClient = this.application.getDataClient();
    notifyingClient.addListener(this);
    RequestClient requestClient = this.application.getStatsReporter();

    this.liveBadge = new LiveBadgeOverlay(this.activity);
    this.playerView.addView(this.liveBadge);
    // The ads controller is shared with each VideoSource built in startWatch and
    // createVideoIterator; onResume and onRemoteControlChanged switch its policy between the local
    // policy and none.
    this.adsController =
        new DefaultAdsController(this.userAuthorizer, this.preferences);
    this.playerPolicy = new LocalAdPolicy(this.activity);
    this.controlsOverlay = new DefaultControllerOverlay(this.activity);
    this.controlsOverlay.setUiListener(this);
    this.controlsOverlay.setAdActionsListener(this);

    DefaultAdOverlay adOverlay =
        new DefaultAdOverlay(this.activity, this.analytics, this.controlsOverlay.getAdContainer());
    // The route button is inflated without a parent, installed for live-audio and user routes,
    // placed in the main controls overlay and also handed to the action bar; onDestroyView clears
    // the action bar's reference again.
    View mediaRouteButton = inflater.inflate(R.layout.media_route_button, null);
    MediaRouteButtons.install(mediaRouteButton,
        MediaRouter.ROUTE_TYPE_LIVE_AUDIO | MediaRouter.ROUTE_TYPE_USER);
    controlsOverlay.addActionView(mediaRouteButton);
    this.activity.getActionBarController().setMediaRouteButton(mediaRouteButton);

    DefaultBrandingOverlay brandingOverlay = new DefaultBrandingOverlay(this.activity);
    WatchOverlay youTubeOverlay = new WatchOverlay(this.activity);
    DefaultLiveOverlay liveOverlay = new DefaultLiveOverlay(this.activity);
    DefaultSubtitlesOverlay subtitlesOverlay = new DefaultSubtitlesOverlay(this.activity);
    WatchNavigationListener watchNavigationListener =
        new WatchNavigationListener(this.activity.getNavigator());
    // Each overlay is also passed to Director.create below, so the director can drive the same
    // views that the player view shows.
    this.playerView.addOverlays(brandingOverlay, youTubeOverlay, subtitlesOverlay, this.controlsOverlay, adOverlay, liveOverlay);
    this.director =
        Director.create(this.playerView,
            this.videoPlayer, this.activity, this.preferences, this.dataClient, mediaClient, notifyingClient,
            this.application.getDataClient(), requestClient, this.adsController, this.analytics,
            this.application.getStatsReporter(), this, this.controlsOverlay, brandingOverlay, youTubeOverlay,
            adOverlay, liveOverlay, subtitlesOverlay, this.notifier, this.utilities,
            application.getPreferences(), watchNavigationListener);

    this.remoteControlMonitor = this.application.getRemoteControlManager();
    // The two extra controller overlays always show their controls and each gets its own route
    // button; both go to the WatchControllerView, and onStart gives them the video actions menu
    // listener.
    this.controllerOverlay = createOverlay(inflater);
    this.controllerOverlay.setUiListener(this);
    this.secondaryControllerOverlay = createOverlay(inflater);
    this.secondaryControllerOverlay.setUiListener(this);
    this.controllerView =
        new WatchControllerView(this.videoPlayer, this.activity, mediaClient, requestClient, this.analytics,
            this.controllerOverlay, this.secondaryControllerOverlay, this.playerView, this, this.activity,
            this.activity.getNavigator(), false, rootView.findViewById(R.id.remote_control_bar));

    this.controllerView.setControlsEnabled(true);
    this.remoteVideosCallback = new WatchFragmentReloadCallback(this, (byte) 0);
    this.remotePlaylistCallback = new WatchFragmentRefreshCallback(this, (byte) 0);

    tvScreensMonitor = application.getScreensMonitor();
    // The screens monitor is refreshed each time the view is created.
    application.getScreensMonitor().refresh();

    this.tvScreensMonitor = application.getScreensMonitor();
    this.remoteRouteHandler =
        new RemotePlaybackLauncher(getActivity(),
            this.dataClient, this.remoteControlMonitor, this.notifier);
    this.activity.onWatchCreated();

    // The focus helper is registered in startPlayback and unregistered in abandonAudioFocus.
    this.audioFocusHelper = new AudioFocusHelper(this, (byte) 0);
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    this.keyguardManager = (KeyguardManager) this.activity.getSystemService(Context.KEYGUARD_SERVICE);
    // One long toast, created empty, is reused by showHint; each hint only replaces its text.
    this.toast = Toast.makeText(this.activity, "", Toast.LENGTH_LONG);
    return rootView;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    FragmentManager manager = getFragmentManager();
    // videoInfoFragment is assumed non-null by onStart() and by most of the callbacks below.
    this.videoInfoFragment = (VideoInfoFragment) manager.findFragmentById(R.id.video_info_fragment);
    // The info fragment is initialised before onStart uses its actions controller.
    videoInfoFragment.init();
  }

  /**
   * Builds a controller overlay whose controls stay visible, with its own media route button for
   * live-audio and user routes.
   */
  private DefaultControllerOverlay createOverlay(LayoutInflater inflater) {
    DefaultControllerOverlay controllerOverlay = new DefaultControllerOverlay(this.activity);
    controllerOverlay.setAlwaysShowControls(true);
    View mediaRouteButton = inflater.inflate(R.layout.media_route_button, null);
    MediaRouteButtons.install(mediaRouteButton,
        MediaRouter.ROUTE_TYPE_LIVE_AUDIO | MediaRouter.ROUTE_TYPE_USER);
    controllerOverlay.addActionView(mediaRouteButton);
    return controllerOverlay;
  }

  @Override
  public final void onStart() {
    super.onStart();
    // This listener is removed again in onStop().
    this.remoteControlMonitor.addListener(this);
    // The remote control manager reads playback details from this fragment through
    // getCurrentVideo, getCurrentPosition, getSubtitleTrack and the rest; onStop clears it again.
    this.remoteStateProvider.setPlaybackInfoProvider(this);
    VideoActionsController listener = this.videoInfoFragment.getActionsController();
    this.controlsOverlay.setMenuActionsListener(listener);
    this.controllerOverlay.setMenuActionsListener(listener);
    this.secondaryControllerOverlay.setMenuActionsListener(listener);
  }

  /**
   * Matches either an equal descriptor or a non-null video id equal to the director's current one;
   * for example two different descriptors both naming video "abc" count as current, so loadWatch
   * does nothing. Either descriptor being null gives false.
   */
  public final boolean isCurrentWatch(WatchDescriptor wd) {
    if (wd == null || this.watchDescriptor == null) {
      return false;
    }

    if (wd.equals(this.watchDescriptor)) {
      return true;
    }

    String videoId = wd.getVideoId();
    return videoId != null ? videoId.equals(getVideoId()) : false;
  }

  public final void resumePlayback()
  {
    // A loaded director only resumes; otherwise the whole start path with authorization runs
    // again.
    if (this.director.isLoaded())
      this.director.resume(true);
    else
      startPlayback();
  }

  public final void loadWatch(WatchDescriptor videoDescriptor) {
    Preconditions.checkNotNull(videoDescriptor);
    if (isCurrentWatch(videoDescriptor)) {
      return;
    }

    // While isResumed() is false the descriptor is only remembered; onResume() loads it later. A
    // newer call replaces any earlier pending descriptor.
    if (!isResumed()) {
      // Not ready yet; the pending descriptor is loaded later.
      pendingDescriptor = videoDescriptor;
    } else {
      // The director is stopped before its state is saved, and the outgoing descriptor is pushed
      // with that state and its iterator position so goBack can return to the same spot. A
      // descriptor that clears history empties the stack instead.
      director.stop();
      if (videoDescriptor.shouldClearWatchHistory()) {
        backStack.popAll();
      } else if (this.watchDescriptor != null) {
        backStack.push(this.watchDescriptor, director.saveState(true), getCurrentIndex());
      }

      // Passing -1 makes startWatch use the new descriptor's own start position, with no saved
      // state.
      setWatch(videoDescriptor, null, -1);
      startPlayback();
    }
  }

  /**
   * The flags are set before loadWatch so startPlayback applies fullscreen; when the descriptor is
   * already current, loadWatch returns but the flags and director settings still change.
   */
  public final void loadWatchFullscreen(WatchDescriptor videoDescriptor, boolean suspended) {
    this.fullscreen = true;
    this.suspended = suspended;
    this.director.setPlaybackEnabled(!suspended);
    this.director.setFullscreen(true);
    loadWatch(videoDescriptor);
  }

  /**
   * Each new watch gets a newly begun stats client, drops any pending descriptor and allows the
   * new videos to be sent to the remote route again.
   */
  private void setWatch(WatchDescriptor descriptor, Director.DirectorState directorState,
      int playlistStartPosition) {
    statsClient = new StatsClient(application.getStatsReporter());
    statsClient.begin();

    this.directorState = directorState;
    this.playlistStartPosition = playlistStartPosition;
    this.pendingDescriptor = null;
    this.sentToRemoteRoute = false;
    this.watchDescriptor = descriptor;
  }

  /**
   * Takes audio focus, then authenticates asynchronously. pendingRequest is kept so stopWatch and
   * onStop() can cancel it.
   */
  private void startPlayback() {
    // Grab the audio focus
    audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
        AudioManager.AUDIOFOCUS_GAIN);
    // The focus helper is registered each time playback starts and is removed only in
    // abandonAudioFocus.
    audioFocusHelper.register();

    this.pendingRequest =
        new CancelableUserAuthCallback(new WatchAuthCallback(this, (byte) 0));
    userAuthorizer.authorize(this.pendingRequest);

    // Reapplies the stored fullscreen flag to the director and the player layout on every start.
    setFullscreen(fullscreen);
  }

  /**
   * Gets index of the current video in the video request, returns -1 if not available.
   *
   * @return index of the current video
   */
  private int getCurrentIndex() {
    return videoIterator != null ? videoIterator.getCurrentPosition() : -1;
  }

  /**
   * Pops the newest entry and replays it with its saved director state; paginated items also
   * restore the playlist position, others use -1. With an empty stack nothing changes and false is
   * returned.
   */
  public final boolean goBack() {
    boolean goneBack = false;
    if (!backStack.isEmpty()) {
      WatchBackStackItem item = backStack.pop();

      int playlistStart = -1;
      if (item instanceof WatchBackStackPaginatedItem) {
        WatchBackStackPaginatedItem paginatedItem =
            (WatchBackStackPaginatedItem) item;
        playlistStart = paginatedItem.playlistPosition;
      }

      director.stop();
      setWatch(item.descriptor, item.directorState, playlistStart);
      startPlayback();
      goneBack = true;
    }
    return goneBack;
  }

  /**
   * Teardown order: cancel authorization, leave fullscreen, stop the director, release the player,
   * drop audio focus, clear the info pane. Clearing watchDescriptor makes a late onVideoLoaded
   * tear down instead of showing the video and stops onResume from restarting playback.
   */
  public final void stopWatch() {
    if (pendingRequest != null) {
      pendingRequest.cancel();
    }

    suspended = false;
    setFullscreen(false);
    director.stop();
    videoPlayer.release();
    abandonAudioFocus();
    videoInfoFragment.clear();
    watchDescriptor = null;
    backStack.popAll();
  }

  private void abandonAudioFocus() {
    // Keep the audio focus while background playback is active.
    if (!BackgroundPlaybackService.isActive()) {
      audioManager.abandonAudioFocus(null);
    }
    // The helper is unregistered even when focus is kept for background playback.
    audioFocusHelper.unregister();
  }

  /**
   * The minimized state is passed on to the player view, the director and the controller view.
   */
  public final void setMinimized(boolean minimized) {
    playerView.setMinimized(minimized);
    director.setMinimized(minimized);
    controllerView.setMinimized(minimized);
  }

  public final void setSliding(boolean sliding) {
    playerView.setSliding(sliding);
    controllerView.setSliding(sliding);
  }

  public final void hideControls() {
    controlsOverlay.hide();
  }

  /**
   * The same volume is applied to both the left and right channels.
   */
  public final void setVolume(float volume) {
    videoPlayer.setVolume(volume, volume);
  }

  @Override
  public final void onClose() {
    activity.dismissWatch();
  }

  /**
   * Local playback is possible only when no remote is active and no ad is playing.
   */
  public final boolean canPlayLocally() {
    return !controllerView.isRemoteActive() && !director.isAdPlaying();
  }

  // Constructs a video iterator based on the fragment arguments.
  private VideoIterator createVideoIterator(List<String> videoIds,
      int startPlaylistPosition, UserAuth userAuth) {
    VideoSource videoSource =
        new VideoSource(application.getPrefetchManager(), adsController);
    // A single id uses forVideo, which takes no start position; two or more ids use forVideos
    // starting at startPlaylistPosition.
    if (videoIds.size() == 1) {
      return VideoIterators.forVideo(
          videoSource, dataClient, this.utilities, videoIds.get(0), userAuth);
    } else {
      return VideoIterators.forVideos(videoSource, dataClient, this.utilities, videoIds, userAuth, startPlaylistPosition);
    }
  }

  /**
   * Shows the hint only with no remote attached and a next video available, then posts a
   * WatchDisableRunnable to the player view. The return value tells onError whether a hint was
   * shown.
   */
  private boolean showHint(int messageId) {
    if (remoteHintEnabled && director.hasNextVideo()) {
      toast.setText(messageId);
      toast.show();
      playerView.post(new WatchDisableRunnable(this));

      return true;
    }
    return false;
  }

  @Override
  public final void onPlaybackReset() {
    // Clearing the actions controller's video before the info pane leaves no actions pointing at
    // the old video.
    videoInfoFragment.getActionsController().setVideo(null, null, null);
    videoInfoFragment.clear();
  }

  @Override
  public final void onVideoLoaded(Video video, String reason) {
    // A null descriptor means the watch was stopped while loading, so the loaded video is not
    // shown and the player and audio focus are released instead.
    if (watchDescriptor == null) {
      director.stop();
      videoPlayer.release();
      abandonAudioFocus();
    } else {
      videoTitle = video.title;
      currentTitle = videoTitle;
      controllerView.setVideo(video);
      videoInfoFragment.getActionsController().setVideo(video, watchDescriptor.getFeature(),
          (Uri) watchDescriptor.getArgs().getParcelable("unfavorite_uri"));
      liveBadge.hide();
      isLive = video.isLive();
      // The per-video authorization with VideoAuthCallback runs only when no remote control is
      // connected.
      if (remoteControlMonitor.getRemoteControl() == null) {
        userAuthorizer.authorize(
            new VideoAuthCallback(video.id, activity, dataClient, notifier));
      }

      if (statsClient != null) {
        statsClient.setVideo(video.id, reason);
      }

      // Keep the descriptor's playlist position in sync with the request.
      if (playlistUri != null && watchDescriptor.getPlaylistPosition() != null
          && watchDescriptor.getPlaylistPosition().intValue() != videoIterator.getCurrentPosition()) {
        // For example, a descriptor saying position 2 while the iterator is at 3 is rebuilt for
        // position 3, keeping its authenticate flag and feature.
        watchDescriptor =
            WatchDescriptor.create(playlistUri, videoIterator.getCurrentPosition(),
                watchDescriptor.getArgs().getBoolean("authenticate"), watchDescriptor.getFeature());
      }
      activity.setPlaylistPosition(videoIterator.getCurrentPosition());

      // notify the info fragment
      videoInfoFragment.setVideo(video, watchFeature,
          (Uri) watchDescriptor.getArgs().getParcelable("unfavorite_uri"));
    }
  }

  @Override
  public final void onPlaybackStarted() {
    if (statsClient != null) {
      statsClient.onPlaybackStarted();
    }
  }

  @Override
  public final void onError(DirectorException directorException) {
    String errorText = directorException.getMessage();
    if (TextUtils.isEmpty(errorText)) {
      errorText = this.activity.getResources().getString(R.string.default_error);
    }
    switch (directorException.reason) {
      case NO_STREAMS:
        showHint(R.string.video_unplayable);
        break;
      case UNKNOWN:
      case REQUEST_FAILED:
        videoInfoFragment.showError(errorText);
        controllerView.showError(errorText);
        break;
      case VIDEO_ERROR:
      case PLAYER_ERROR:
        videoInfoFragment.showError(errorText);
        // fall through
      case UNPLAYABLE:
        controllerView.showError(errorText);
        showHint(R.string.video_unplayable);
        break;
      case USER_CHECK_FAILED:
        if (!showHint(R.string.video_unplayable)) {
          this.activity.dismissWatch();
          this.activity.onPlaybackStopped();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // A connected remote is attached to the controller view with hints and the ad policy turned
    // off; otherwise the remote is detached, hints are enabled and the local ad policy is set.
    RemoteControl remote = remoteControlMonitor.getRemoteControl();
    if (remote != null) {
      controllerView.attachRemote(remote);
      remoteHintEnabled = false;
      adsController.clearPolicy();
    } else {
      controllerView.detachRemote();
      remoteHintEnabled = true;
      adsController.setPolicy(playerPolicy);
    }
    controllerView.resume();
    activityResumed = true;

    // A descriptor that arrived while paused is loaded now; otherwise an existing watch restarts,
    // for example after onPause stopped the director.
    if (pendingDescriptor != null) {
      this.loadWatch(pendingDescriptor);
    } else if (watchDescriptor != null) {
      startPlayback();
    }
  }

  @Override
  public final void onPause() {
    // The director is stopped and its surface released only when the background playback service
    // does not take over and nothing is playing externally.
    if (!BackgroundPlaybackService.onActivityPause(activity, director)) {
      if (!director.isPlayingExternally()) {
        director.stop();
        director.releaseSurface();
      }
    }
    controllerView.pause();
    activityResumed = false;
    super.onPause();
  }

  @Override
  public final void onStop() {
    // Saving happens here only when no saved state is waiting, so a state not yet restored by
    // startWatch is kept.
    abandonAudioFocus();
    remoteControlMonitor.removeListener(this);
    remoteStateProvider.setPlaybackInfoProvider(null);
    if (pendingRequest != null) {
      pendingRequest.cancel();
    }
    if (directorState == null) {
      saveState();
    }

    super.onStop();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // State is written only for an active watch. Without it, onCreate() restores nothing and starts
    // with an empty back stack.
    if (watchDescriptor != null) {
      // State is captured first when none is pending, so the director state written below matches
      // this watch.
      if (directorState == null) {
        saveState();
      }

      outState.putParcelable("watch", watchDescriptor);
      outState.putParcelable("director_state", directorState);
      outState.putInt("playlist_start_position", playlistStartPosition);
      outState.putBoolean("sent_to_remote_route", sentToRemoteRoute);
      outState.putParcelable("watch_back_stack", backStack);
    }

    super.onSaveInstanceState(outState);
  }

  private void saveState() {
    // Nothing is saved while background playback is active or before the director exists;
    // otherwise the director is stopped so the saved state and index describe a still position.
    if (!BackgroundPlaybackService.isActive() && director != null) {
      director.stop();
      directorState = director.saveState(false);
      playlistStartPosition = getCurrentIndex();
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // The action bar's reference to this fragment's media route button is dropped.
    activity.getActionBarController().setMediaRouteButton(null);

    // While background playback is active and the activity is not finishing, the director is left
    // alive; when finishing, the service is stopped first and the director is then released like
    // in the other cases.
    BackgroundPlaybackService.forget(director);
    if (BackgroundPlaybackService.isActive()) {
      if (!activity.isFinishing()) {
        // The director lives on in the background playback service.
        return;
      }
      BackgroundPlaybackService.stop(activity, director);
    }
    director.release(activity.isFinishing());
  }

  /**
   * Fullscreen sets the player to fill its parent and zeroes its margins and the container
   * padding; leaving fullscreen only restores the player_height dimension, so width and margins
   * keep the values set earlier.
   */
  public final void setFullscreen(boolean fullscreen) {
    this.fullscreen = fullscreen;
    director.setFullscreen(this.fullscreen);
    ViewGroup.MarginLayoutParams playerParams =
        (ViewGroup.MarginLayoutParams) playerView.getLayoutParams();
    if (this.fullscreen) {
      playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      playerParams.leftMargin = 0;
      playerParams.topMargin = 0;
      playerParams.rightMargin = 0;
      playerParams.bottomMargin = 0;
      paddingLeft = 0;
      paddingTop = 0;
      paddingRight = 0;
      paddingBottom = 0;
      getView().findViewById(R.id.watch_container)
          .setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    } else {
      playerParams.height = getResources().getDimensionPixelSize(R.dimen.player_height);
    }
    playerView.requestLayout();
  }

  @Override
  public final void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    controllerView.onConfigurationChanged(configuration);
  }

  @Override
  public final void onControlsHidden() {
    // The live badge appears only while controls are hidden on a live video; onControlsShown
    // always hides it.
    if (this.isLive) {
      this.liveBadge.show();
    }
    this.activity.onControlsVisibilityChanged(false);
  }

  @Override
  public final void onControlsShown() {
    this.liveBadge.hide();
    this.activity.onControlsVisibilityChanged(true);
  }

  @Override
  public final void onFullscreenRequested(boolean fullscreen) {
    // While suspended, fullscreen requests change neither the fragment nor the activity.
    if (!suspended) {
      setFullscreen(fullscreen);
      activity.setFullscreen(fullscreen);
    }
  }

  @Override
  public final void onPlayRequested() {
    // Each play request starts a new stats session, replacing any earlier client.
    statsClient = new StatsClient(application.getStatsReporter());
    statsClient.begin();
  }

  @Override
  public final void onReplayRequested() {
    statsClient = new StatsClient(application.getStatsReporter());
    statsClient.begin();
  }

  @Override
  public final void onProgress(int currentPosition, int duration) {}

  @Override
  public final void onPrevious() {}

  @Override
  public final void onNext() {}

  @Override
  public final void onPlaybackEnded() {
    // The session is sent once and dropped, so later stats callbacks do nothing until a new client
    // begins.
    if (statsClient != null) {
      statsClient.stop();
      statsClient.send();
      statsClient = null;
    }
  }

  @Override
  public final void onPlaybackReleased() {
    // Release ends the session the same way as playback ending.
    if (statsClient != null) {
      statsClient.stop();
      statsClient.send();
      statsClient = null;
    }
  }

  @Override
  public final void onSettingsRequested() {}

  @Override
  public final void onPlayerPaused() {
    // Marks the session as paused and records the pause event.
    if (statsClient != null) {
      statsClient.setPaused(true);
      statsClient.onPaused();
    }
  }

  @Override
  public final void onSeek(int startTime, int endTime) {
    if (statsClient != null) {
      statsClient.onSeek(startTime, endTime);
    }
  }

  @Override
  public final void onBufferingStarted() {
    if (statsClient != null) {
      statsClient.onBufferingStart();
    }
  }

  @Override
  public final void onBufferingEnded() {
    if (statsClient != null) {
      statsClient.onBufferingEnd();
    }
  }

  @Override
  public final void onAdStarted(VastAd vastAd, int startTime) {
    // The title switches to the advertisement string and the ad start is counted in the stats
    // session.
    currentTitle = getResources().getString(R.string.advertisement);
    if (statsClient != null) {
      statsClient.setAdPlaying(true);
      statsClient.onStart(startTime);
    }
    activity.onAdStarted();
  }

  @Override
  public final void onVideoStarted(Video video, int startTime) {
    // The video title comes back and the actions controller is refreshed for the video;
    // watchDescriptor must be set here.
    currentTitle = videoTitle;
    videoInfoFragment.getActionsController().setVideo(video, watchDescriptor.getFeature(),
        (Uri) watchDescriptor.getArgs().getParcelable("unfavorite_uri"));

    if (statsClient != null) {
      statsClient.onStart(startTime);
    }

    activity.onVideoStarted();
  }

  @Override
  public final void onStopped(Director.StopReason reason) {
    // A finished iterator keeps the watch page open and leaves fullscreen unless suspended; every
    // other reason closes it, and autoplay denial also shows a toast. The activity hears that
    // playback stopped in all cases.
    if (reason == Director.StopReason.ITERATOR_FINISHED) {
      if (!suspended) {
        director.setFullscreen(false);
      }
    } else if (reason == Director.StopReason.AUTOPLAY_DENIED) {
      ToastUtil.showToast(activity, R.string.autoplay_denied, Toast.LENGTH_LONG);
    }

    if (reason != Director.StopReason.ITERATOR_FINISHED) {
      activity.dismissWatch();
    }

    activity.onPlaybackStopped();
  }

  @Override
  public final void onLearnMore() {
    // The tap is tracked in analytics before the director opens the learn-more page.
    analytics.trackEvent("LearnMore", "Menu");
    director.openLearnMore();
  }

  @Override
  public final void onShuffleChanged(boolean shuffle) {
    // Assumes videoIterator exists. The next button is refreshed because shuffling can change
    // whether a next video exists.
    videoIterator.setShuffle(shuffle);
    controlsOverlay.setHasNext(videoIterator.hasNext());
  }

  public final void enablePlayback(boolean paused) {
    director.setPlaybackEnabled(true);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return director.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return director.onKeyUp(keyCode, event);
  }

  @Override
  public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
    return false;
  }

  @Override
  public final boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
    return false;
  }

  @Override
  public final void onRemoteControlChanged(RemoteControl remoteControl, boolean disconnect) {
    // A null remote means local playback takes over again: the remote position, pause state and
    // subtitles are copied to the director, and the local ad policy is restored. Otherwise the
    // given remote is attached, takes the playback over from the director, and the ad policy is
    // cleared.
    if (remoteControl == null) {
      if (controllerView.hasRemoteSession()) {
        WatchControllerView cont = controllerView;

        RemoteControl.RemotePlayerState currentState = cont.getRemoteState();
        if (currentState != null) {
          // Continue locally from where the remote playback was.
          int transferTime =
              currentState == RemoteControl.RemotePlayerState.ENDED
                  ? 0 : cont.getRemotePosition();
          director.seekTo(transferTime);
          if (currentState == RemoteControl.RemotePlayerState.ENDED
                  || currentState == RemoteControl.RemotePlayerState.PAUSED) {
              director.pause();
          }
        }

        SubtitleTrack subtitleTrack = controllerView.getRemoteSubtitleTrack();
        if (subtitleTrack != null) {
          director.setSubtitleTrack(subtitleTrack);
        }

        // Local playback restarts by itself only when resumed, not behind the lock screen, on a
        // real disconnect and with a watch open; live videos jump to the live point instead of
        // playing.
        if (activityResumed && !keyguardManager.inKeyguardRestrictedInputMode() && disconnect && watchDescriptor != null) {
          if (isLive) {
            director.seekToLive();
          } else {
            director.play(false);
          }
        }
        controllerView.detachRemote();
        remoteHintEnabled = true;
      }
      adsController.setPolicy(playerPolicy);
    } else {
      // Attaching a remote pauses local playback so it does not play alongside the remote.
      controllerView.attachRemote(remoteControl);
      director.pause();
      remoteHintEnabled = false;
      adsController.clearPolicy();
    }
  }

  @Override
  public final Video getCurrentVideo() {
    // Returns null until the director has a video.
    return !director.hasVideo() ? null : director.getVideo();
  }

  @Override
  public final int getCurrentPosition() {
    // While a remote is active its position is reported instead of the local player's.
    return controllerView.isRemoteActive() ? controllerView.getRemotePosition() : director
        .getCurrentPosition();
  }

  @Override
  public final WatchFeature getWatchFeature() {
    return watchFeature;
  }

  @Override
  public final SubtitleTrack getSubtitleTrack() {
    return director.getSubtitleTrack();
  }

  @Override
  public final String getVideoId() {
    // Returns null whenever no watch is open, even if the director still holds a video.
    return watchDescriptor != null ? director.getVideoId() : null;
  }

  public final PlayerView getPlayerView() {
    return playerView;
  }
}
