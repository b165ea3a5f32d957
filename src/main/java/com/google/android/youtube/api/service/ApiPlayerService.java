/*
 * The app first hands over named binders through setClient. The first load builds a Director from
 * whichever binders are in the map at that moment, wrapping each one as a remote overlay or
 * surface, and later loads reuse that Director. Director events come back through Player's
 * DirectorListener methods and go out through send to the app's listener, thumbnail and ad
 * overlays; any overlay the app never supplied is skipped. Calls that arrive on binder threads are
 * posted to MAIN, so the map and the Director are changed on the main thread. onDestroy releases
 * the Director and tells the app.
 */
package com.google.android.youtube.api.service;

import static com.google.android.youtube.api.service.aidl.IApiPlayerService.AD;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.AD_CLIENT;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.CONTROLS;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.LIVE;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.PLAYER;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.PLAYER_SURFACE;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.SUBTITLES;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.SURFACE_HOLDER;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.SURFACE_TEXTURE;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.THUMBNAIL;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.VIDEO_SURFACE;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.WATERMARK;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.HandlerCallback;
import com.google.android.apps.youtube.core.async.iterator.VideoIterator;
import com.google.android.apps.youtube.core.async.iterator.VideoIterators;
import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.apps.youtube.core.model.VastAd;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.player.AdsController;
import com.google.android.apps.youtube.core.player.DefaultAdsController;
import com.google.android.apps.youtube.core.player.DefaultVideoPlayer;
import com.google.android.apps.youtube.core.player.Director;
import com.google.android.apps.youtube.core.player.DirectorException;
import com.google.android.apps.youtube.core.player.DirectorListener;
import com.google.android.apps.youtube.core.player.LocalAdPolicy;
import com.google.android.apps.youtube.core.player.PlayerSurface;
import com.google.android.apps.youtube.core.player.PlayerView;
import com.google.android.apps.youtube.core.player.VideoSource;
import com.google.android.apps.youtube.core.player.overlay.AdOverlay;
import com.google.android.apps.youtube.core.player.overlay.AdOverlayListener;
import com.google.android.apps.youtube.core.player.overlay.ControlsOverlayListener;
import com.google.android.youtube.api.jar.client.AdOverlayClientStub;
import com.google.android.youtube.api.jar.client.AnnotationOverlayClientStub;
import com.google.android.youtube.api.jar.client.ApiPlayerClientStub;
import com.google.android.youtube.api.jar.client.IAdOverlayClient;
import com.google.android.youtube.api.jar.client.IApiPlayerClient;
import com.google.android.youtube.api.jar.client.SubtitlesOverlayClient;
import com.google.android.youtube.api.jar.client.SubtitlesOverlayClientStub;
import com.google.android.youtube.api.jar.client.SurfaceHolderClientStub;
import com.google.android.youtube.api.jar.client.SurfaceTextureClientStub;
import com.google.android.youtube.api.jar.client.ThumbnailOverlayClient;
import com.google.android.youtube.api.jar.client.ThumbnailOverlayClientStub;
import com.google.android.youtube.api.service.aidl.ApiPlayerServiceStub;
import com.google.android.youtube.api.service.remote.AdOverlayServiceStub;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.player.AppPlayerConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The player that other apps embed. An app binds this service (RemotePlayerClient), hands over the
 * binders of its listener, overlays and surfaces, and loads videos; they are played by a
 * {@link Director} whose overlays and surface are the app's, across those binders, and the app's
 * listener is told how playback goes. The app's calls, made on binder threads, are run on the main
 * thread.
 */
public final class ApiPlayerService extends Service {

  /**
   * This one handler is shared across the package: RemotePlayerSurface and RemoteOverlay post
   * through it too, directly or through onMain.
   */
  static final Handler MAIN = new Handler(Looper.getMainLooper());

  /**
   * onBind returns this same object every time, so all bindings share one Director and one set of
   * binders.
   */
  private final Player player = new Player();

  @Override
  public IBinder onBind(Intent intent) {
    return player;
  }

  @Override
  public void onDestroy() {
    // release runs before super.onDestroy, so the Director is stopped and the app is told before
    // the service itself is torn down.
    player.release();
    super.onDestroy();
  }

  /** A call into the embedding app. */
  interface Call<T> {
    void make(T target) throws RemoteException;
  }

  /**
   * Makes call unless the app did not hand target over; a call to an app that is gone is dropped
   * (its binding ends, and the player with it).
   */
  static <T> void send(T target, Call<T> call) {
    // A null target is a binder the app never handed over, and that call is skipped.
    if (target != null) {
      try {
        // A RemoteException is swallowed, so a failed call never stops its caller, and later calls
        // are still attempted.
        call.make(target);
      } catch (RemoteException e) {
        // The app is gone.
      }
    }
  }

  /** runnable, posted to the main thread when run (from a binder thread). */
  static Runnable onMain(Runnable runnable) {
    // The returned Runnable does not run the wrapped one itself. Each time it runs, it queues one
    // post, so callbacks from binder threads reach their listener later, on the main thread, in
    // posting order.
    return () -> MAIN.post(runnable);
  }

  private final class Player extends ApiPlayerServiceStub implements DirectorListener {

    /**
     * Binders are keyed by the names the app gives, and a repeated name replaces the earlier
     * binder. The map is read only in createDirector, so binders handed over after the first load
     * are not used.
     */
    private final Map<String, IBinder> binders = new HashMap<String, IBinder>();
    /**
     * Stays null until the first load, and nothing here sets it back to null.
     */
    private Director director;
    private VideoIterator iterator;
    /**
     * Kept so that onVideoLoaded can report the start time asked for by the most recent load.
     */
    private int startTime;
    private IApiPlayerClient client;
    private ThumbnailOverlayClient thumbnail;
    private IAdOverlayClient adClient;

    @Override
    public void setClient(String name, IBinder binder) {
      // Posted like load, so a setClient call that returned before load was called is already in
      // the map when load's task runs.
      MAIN.post(() -> binders.put(name, binder));
    }

    @Override
    public void load(String videoId, int startTime) {
      MAIN.post(() -> {
        if (director == null) {
          // The Director is built on the first load rather than at bind time, so the binders
          // handed over before that load can be wired in.
          director = createDirector();
        }
        YouTubeApplication app = (YouTubeApplication) getApplication();
        this.startTime = startTime;
        // Each load builds a new iterator for one video id. Its hasNext is what onVideoLoaded
        // reports to the app.
        iterator = VideoIterators.forVideo(new VideoSource(app.getPrefetchManager(), null),
            app.getDataClient(), null, videoId, null);
        director.load(iterator, null, null, false, startTime);
      });
    }

    @Override
    public void play() {
      MAIN.post(() -> {
        // Before the first load there is no Director, so play is dropped rather than saved for
        // later.
        if (director != null) {
          director.play(false);
        }
      });
    }

    @Override
    public void pause() {
      MAIN.post(() -> {
        if (director != null) {
          director.pause();
        }
      });
    }

    /**
     * Called directly from onDestroy, not posted. If no load ever ran, nothing is released and the
     * app is not told.
     */
    void release() {
      if (director != null) {
        director.release(true);
        // The Director is stopped first; then the thumbnail overlay is freed and the app's
        // listener hears onReleased.
        send(thumbnail, ThumbnailOverlayClient::release);
        send(client, IApiPlayerClient::onReleased);
      }
    }

    private Director createDirector() {
      YouTubeApplication app = (YouTubeApplication) getApplication();
      // These three fields stay null until now, so every DirectorListener send before the first
      // load is skipped.
      client = ApiPlayerClientStub.asInterface(binders.get(PLAYER));
      thumbnail = ThumbnailOverlayClientStub.asInterface(binders.get(THUMBNAIL));
      adClient = AdOverlayClientStub.asInterface(binders.get(AD_CLIENT));
      // The ad overlay client gets a listener whose actions pause or play the Director through
      // AdListener.
      send(adClient, c -> c.setCallback(new AdOverlayServiceStub(new AdListener())));
      final SubtitlesOverlayClient subtitles =
          SubtitlesOverlayClientStub.asInterface(binders.get(SUBTITLES));
      // Whenever the Director sets this view's visibility, the change is relayed to the app's
      // subtitles overlay. VISIBLE shows it, and both INVISIBLE and GONE hide it.
      View subtitlesView = new View(ApiPlayerService.this) {
        @Override
        public void setVisibility(int visibility) {
          super.setVisibility(visibility);
          send(subtitles, visibility == VISIBLE ? SubtitlesOverlayClient::show
              : SubtitlesOverlayClient::hide);
        }
      };
      // On top of telling the app's video surface the size (super), each size change also goes to
      // the app's listener and its ad overlay.
      final PlayerSurface surface = new RemotePlayerSurface(ApiPlayerService.this,
          binders.get(PLAYER_SURFACE), binders.get(VIDEO_SURFACE),
          SurfaceHolderClientStub.asInterface(binders.get(SURFACE_HOLDER)),
          SurfaceTextureClientStub.asInterface(binders.get(SURFACE_TEXTURE))) {
        @Override
        public void setVideoSize(int width, int height) {
          super.setVideoSize(width, height);
          send(client, c -> c.onVideoSizeChanged(width, height));
          send(adClient, c -> c.setSize(width, height));
        }
      };
      // getVideoView returns the remote surface, so the player draws into the Surface the app
      // handed over.
      PlayerView playerView = new PlayerView(ApiPlayerService.this, null) {
        @Override
        public PlayerSurface getVideoView() {
          return surface;
        }
      };
      DefaultVideoPlayer videoPlayer =
          new DefaultVideoPlayer(ApiPlayerService.this, surface, new AppPlayerConfig(app));
      videoPlayer.applySettings(app.getPreferences());
      // Wrapping the listener in Controls makes each user action, which arrives on a binder
      // thread, run on the main thread, and relays some of them to the app.
      RemoteControllerOverlay controls = new RemoteControllerOverlay(binders.get(CONTROLS)) {
        @Override
        public void setListener(ControlsOverlayListener listener) {
          super.setListener(new Controls(listener));
        }
      };
      // The captions button is offered only when the app supplied a subtitles overlay.
      controls.setHasCc(subtitles != null);
      AdOverlay adOverlay =
          new RemoteAdOverlay(AnnotationOverlayClientStub.asInterface(binders.get(AD)));
      adOverlay.setListener(new AdListener());
      // The ads of the app's own watch, played here as the video plays on this device.
      AdsController adsController =
          new DefaultAdsController(app.getUserAuthorizer(), app.getPreferences());
      adsController.setPolicy(new LocalAdPolicy(ApiPlayerService.this));
      // This Player is passed as the DirectorListener, so the overrides below are how Director
      // events reach the app.
      return Director.create(playerView, videoPlayer, ApiPlayerService.this,
          app.getPreferences(), app.getDataClient(), null, null, null, null, adsController,
          app.getAnalytics(), null, this, controls,
          new RemoteWatermarkOverlay(binders.get(WATERMARK)), null, adOverlay,
          new RemoteOverlay(binders.get(LIVE)), subtitlesView, app.getErrorHelper(), null, null,
          null);
    }

    @Override
    public void onPlaybackReset() {
      // A reset means a new video: the app is told it is loading, the thumbnail is shown again and
      // any ad overlay is dismissed.
      send(client, IApiPlayerClient::onLoading);
      send(thumbnail, ThumbnailOverlayClient::show);
      send(adClient, IAdOverlayClient::dismiss);
    }

    @Override
    public void onVideoLoaded(Video video, String reason) {
      // Duration is multiplied by 1000 before it is sent, so 212 becomes 212000. startTime comes
      // from the latest load, not from the video, and hasNext tells the app whether a next video
      // exists.
      send(client, c -> c.onVideoLoaded(video.id, video.title, video.duration * 1000, startTime,
          video.isLive(), iterator.hasNext()));
      ((YouTubeApplication) getApplication()).getImageClient().requestBitmap(
          video.hqThumbnailUri, HandlerCallback.create(MAIN, new AsyncCallback() {
            @Override
            public void onResult(Object request, Object bitmap) {
              send(thumbnail, c -> c.setThumbnail((Bitmap) bitmap));
              // The same bitmap, or null on error, goes to both the thumbnail overlay and the ad
              // overlay.
              send(adClient, c -> c.setThumbnail((Bitmap) bitmap));
            }

            /** No picture: the last video's is not left showing. */
            @Override
            public void onError(Object request, Exception error) {
              onResult(request, null);
            }
          }));
    }

    @Override
    public void onAdStarted(VastAd ad, int startTime) {
      send(client, IApiPlayerClient::onAdStarted);
      // The flags: whether the ad has a page to learn more on, and whether it may be skipped.
      send(adClient, c -> c.showOverlay(ad.title, ad.clickThroughUri != null, false,
          ad.clickThroughUri == null ? null : ad.clickThroughUri.toString()));
      // The ad overlay is filled by showOverlay before it is made visible; onVideoStarted hides it
      // again.
      send(adClient, c -> c.setVisible(true));
    }

    @Override
    public void onVideoStarted(Video video, int startTime) {
      send(client, IApiPlayerClient::onVideoStarted);
      send(adClient, c -> c.setVisible(false));
    }

    @Override
    public void onPlaybackStarted() {
      send(client, IApiPlayerClient::onPlaying);
      // The thumbnail stays up from reset until playback starts, and the next reset shows it
      // again.
      send(thumbnail, ThumbnailOverlayClient::hide);
    }

    @Override
    public void onPlayerPaused() {
      send(client, IApiPlayerClient::onPaused);
    }

    @Override
    public void onSeek(int fromTime, int toTime) {
      // Only the target time is sent; fromTime is not passed on.
      send(client, c -> c.onSeekTo(toTime));
    }

    @Override
    public void onBufferingStarted() {
      send(client, c -> c.onBuffering(true));
    }

    @Override
    public void onBufferingEnded() {
      send(client, c -> c.onBuffering(false));
    }

    @Override
    public void onProgress(int currentTime, int duration) {
      send(client, c -> c.onTimeChanged(currentTime, duration));
    }

    @Override
    public void onPlaybackEnded() {
      send(client, IApiPlayerClient::onVideoEnded);
    }

    @Override
    public void onPlaybackReleased() {
      send(client, IApiPlayerClient::onStopped);
    }

    @Override
    public void onError(DirectorException exception) {
      // The reason is sent as its enum constant's name, so the app must know those names as
      // strings.
      send(client, c -> c.onError(exception.reason.name()));
    }

    @Override
    public void onStopped(Director.StopReason reason) {
      // Every stop reason is reported to the app in the same way, as the playlist having ended.
      send(client, IApiPlayerClient::onPlaylistEnded);
    }

    @Override
    public boolean canPlayLocally() {
      return true;
    }

    /**
     * The user's actions on the app's controls, on the main thread: the player's listener gets
     * them; the app is told of fullscreen, next and previous, and captions are toggled here.
     */
    private final class Controls implements ControlsOverlayListener {

      private final ControlsOverlayListener target;

      Controls(ControlsOverlayListener target) {
        this.target = target;
      }

      /**
       * Each action is posted because the listener is called on a binder thread, while target is
       * the Director's listener.
       */
      @Override public void onPlay() { MAIN.post(target::onPlay); }
      @Override public void onPause() { MAIN.post(target::onPause); }
      @Override public void onReplay() { MAIN.post(target::onReplay); }
      @Override public void onSeekTo(int time) { MAIN.post(() -> target.onSeekTo(time)); }
      @Override public void onRetry() { MAIN.post(target::onRetry); }
      @Override public void onShowControls() { MAIN.post(target::onShowControls); }
      @Override public void onHideControls() { MAIN.post(target::onHideControls); }
      @Override public void onLogoClicked() { MAIN.post(target::onLogoClicked); }
      @Override public void onScrubbingStart() { MAIN.post(target::onScrubbingStart); }
      @Override public void onScrubbingEnd() { MAIN.post(target::onScrubbingEnd); }

      @Override
      public void onSubtitleTrackSelected(SubtitleTrack track) {
        MAIN.post(() -> target.onSubtitleTrackSelected(track));
      }

      @Override
      public void onNext() {
        MAIN.post(() -> {
          target.onNext();
          // Within one posted task, the Director's listener acts first and then the app is told.
          send(client, IApiPlayerClient::onNext);
        });
      }

      @Override
      public void onPrevious() {
        MAIN.post(() -> {
          target.onPrevious();
          send(client, IApiPlayerClient::onPrevious);
        });
      }

      @Override
      public void onToggleFullscreen(boolean fullscreen) {
        MAIN.post(() -> {
          // The orientation is read from the current configuration right after setFullscreen, in
          // the same task.
          director.setFullscreen(fullscreen);
          int orientation = getResources().getConfiguration().orientation;
          send(client, c -> c.onFullscreenChanged(fullscreen, orientation));
        });
      }

      /** Captions in the user's language, on or off. */
      @Override
      public void onSubtitlesClicked() {
        // A toggle: any current track turns captions off. With none, a track is made for the
        // current video in the device's language, for example "en" when the default locale is
        // English.
        MAIN.post(() -> director.setSubtitleTrack(director.getSubtitleTrack() != null ? null
            : new SubtitleTrack(director.getVideoId(), Locale.getDefault().getLanguage(), null)));
      }
    }

    /** The user's actions on the app's ad overlays: a call to action pauses, the end screen plays. */
    private final class AdListener implements AdOverlayListener {

      /**
       * These posts run after the load task that created this listener has assigned director, so
       * director is set when they run.
       */
      @Override public void onPause() { MAIN.post(() -> director.pause()); }
      @Override public void onPlay() { MAIN.post(() -> director.play(false)); }
      /**
       * Buffering and flag events from the app's ad overlay are ignored.
       */
      @Override public void onBuffering() {}
      @Override public void setFlag(boolean flag) {}
    }
  }
}
