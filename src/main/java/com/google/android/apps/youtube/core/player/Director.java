package com.google.android.apps.youtube.core.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.Navigator;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.HandlerCallback;
import com.google.android.apps.youtube.core.async.iterator.VideoIterator;
import com.google.android.apps.youtube.core.client.AdFormat;
import com.google.android.apps.youtube.core.client.DataClient;
import com.google.android.apps.youtube.core.client.MediaClient;
import com.google.android.apps.youtube.core.client.NotifyingClient;
import com.google.android.apps.youtube.core.client.RequestClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.StreamSelection;
import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.apps.youtube.core.model.VastAd;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.player.overlay.AdOverlay;
import com.google.android.apps.youtube.core.player.overlay.ControllerOverlay;
import com.google.android.apps.youtube.core.player.overlay.ControlsOverlayListener;
import com.google.android.apps.youtube.core.player.overlay.Overlay;
import com.google.android.apps.youtube.core.player.overlay.OverlayListener;
import com.google.android.apps.youtube.core.player.overlay.WatermarkOverlay;
import com.google.android.apps.youtube.core.utils.DeviceUtil;
import com.google.android.apps.youtube.core.utils.DisplayUtil;
import com.google.android.apps.youtube.core.utils.NetworkStatus;
import com.google.android.apps.youtube.core.utils.Utilities;
import com.google.android.youtube.R;

/**
 * Plays what a {@link VideoIterator} gives: fetches each video's entry, picks its stream (a
 * prefetched file, or the best of its streams for this screen), has the {@link VideoPlayer} play
 * it, keeps the overlays in step and tells the {@link DirectorListener}. An ad the
 * {@link AdsController} books for the video plays first. When a video ends the next one follows. Failures reach the listener, and the controls, as a {@link DirectorException}.
 * Times are in milliseconds.
 */
public final class Director {

  /** Why nothing more is played. */
  public enum StopReason {
    /** The last video ended. */
    ITERATOR_FINISHED,
    /** A video ended while the director was disabled, so the next one was not started. */
    AUTOPLAY_DENIED
  }

  /** Where a video was and whether it is to play on when restored. */
  public static final class DirectorState implements Parcelable {

    public static final Parcelable.Creator<DirectorState> CREATOR =
        new Parcelable.Creator<DirectorState>() {
          @Override
          public DirectorState createFromParcel(Parcel in) {
            return new DirectorState(in.readInt(), in.readInt() != 0);
          }

          @Override
          public DirectorState[] newArray(int size) {
            return new DirectorState[size];
          }
        };

    final int time;
    final boolean play;

    DirectorState(int time, boolean play) {
      this.time = time;
      this.play = play;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      out.writeInt(time);
      out.writeInt(play ? 1 : 0);
    }
  }

  private static final int PROGRESS_INTERVAL_MILLIS = 1000;

  private final PlayerView playerView;
  private final VideoPlayer videoPlayer;
  private final Context activity;
  private final DirectorListener listener;
  private final ControllerOverlay controllerOverlay;
  private final WatermarkOverlay brandingOverlay;
  private final AdOverlay adOverlay;
  private final Overlay liveOverlay;
  private final View subtitlesOverlay;
  private final ErrorHelper errorHelper;
  private final AdsController adsController;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Runnable progressRunnable = new Runnable() {
    @Override
    public void run() {
      int duration = videoPlayer.getDuration();
      int position = videoPlayer.getCurrentPosition();
      controllerOverlay.setTimes(position, duration, 0);
      listener.onProgress(position, duration);
      handler.postDelayed(this, PROGRESS_INTERVAL_MILLIS);
    }
  };

  private VideoIterator iterator;
  private String reason;
  private Video video;
  private StreamSelection stream;
  /** Counts the video fetches, so that only the answer to the latest one is used. */
  private int fetchCount;
  /** Where the video starts or was stopped. */
  private int time;
  private boolean playRequested;
  /** Whether the player has the video's stream, and whether the stream is ready. */
  private boolean started;
  private boolean prepared;
  private boolean enabled = true;
  private boolean playbackEnabled = true;
  private SubtitleTrack subtitleTrack;
  /** The ad of the video, while it plays. */
  private VastAd ad;

  /**
   * Videos come through the iterators, which hold the data client, so the clients, the monitor,
   * the settings and the analytics are not used by this player. Without an ads controller no ad
   * is played.
   */
  public static Director create(PlayerView playerView, VideoPlayer videoPlayer, Context activity,
      SharedPreferences preferences, DataClient dataClient, MediaClient mediaClient,
      NotifyingClient notifyingClient, Object playerClient, RequestClient requestClient,
      AdsController adsController, Analytics analytics, Object playbackMonitor,
      DirectorListener listener, ControllerOverlay controllerOverlay,
      WatermarkOverlay brandingOverlay, View watchOverlay, AdOverlay adOverlay,
      Overlay liveOverlay, View subtitlesOverlay, ErrorHelper errorHelper, Utilities utilities,
      Object videoSettings, Navigator navigator) {
    return new Director(playerView, videoPlayer, activity, listener, controllerOverlay,
        brandingOverlay, adOverlay, liveOverlay, subtitlesOverlay, errorHelper, adsController);
  }

  private Director(PlayerView playerView, VideoPlayer videoPlayer, Context activity,
      DirectorListener listener, ControllerOverlay controllerOverlay,
      WatermarkOverlay brandingOverlay, AdOverlay adOverlay, Overlay liveOverlay,
      View subtitlesOverlay, ErrorHelper errorHelper, AdsController adsController) {
    this.playerView = playerView;
    this.videoPlayer = videoPlayer;
    this.activity = activity;
    this.listener = listener;
    this.controllerOverlay = controllerOverlay;
    this.brandingOverlay = brandingOverlay;
    this.adOverlay = adOverlay;
    this.liveOverlay = liveOverlay;
    this.subtitlesOverlay = subtitlesOverlay;
    this.errorHelper = errorHelper;
    this.adsController = adsController;
    videoPlayer.setListener(new PlayerListener());
    controllerOverlay.setListener(new ControlsListener());
    liveOverlay.setListener(new OverlayListener() {
      @Override
      public void onOverlayEvent() {
        seekToLive();
      }
    });
  }

  /** Plays the iterator's current video from startTime, or shows it paused there. */
  public void load(VideoIterator iterator, WatchFeature feature, AdFormat adFormat,
      boolean startPaused, int startTime) {
    reason = feature == null ? null : feature.toString();
    start(iterator, startTime, !startPaused);
  }

  /** Plays the iterator's current video from where the state was saved. */
  public void restore(VideoIterator iterator, DirectorState state) {
    start(iterator, state.time, state.play);
  }

  /** The state to restore the current video with; play tells whether it is to play on. */
  public DirectorState saveState(boolean play) {
    return new DirectorState(getCurrentPosition(), play);
  }

  private void start(VideoIterator iterator, int startTime, boolean play) {
    stop();
    this.iterator = iterator;
    fetchVideo(startTime, play);
  }

  private void fetchVideo(int startTime, boolean play) {
    stopPlayer();
    final int fetch = ++fetchCount;
    video = null;
    stream = null;
    endAd();
    time = startTime;
    playRequested = play;
    listener.onPlaybackReset();
    adOverlay.reset();
    brandingOverlay.release();
    controllerOverlay.setInitial();
    controllerOverlay.setLoading();
    iterator.getVideo(HandlerCallback.create(handler, new AsyncCallback() {
      @Override
      public void onResult(Object request, Object result) {
        if (fetch == fetchCount) {
          onVideo((Video) result);
        }
      }

      @Override
      public void onError(Object request, Exception error) {
        if (fetch == fetchCount) {
          fail(new DirectorException(DirectorException.ErrorReason.REQUEST_FAILED, true,
              errorHelper.getErrorMessage(error)));
        }
      }
    }));
  }

  private void onVideo(Video video) {
    this.video = video;
    listener.onVideoLoaded(video, reason);
    controllerOverlay.setHasNext(iterator.hasNext());
    controllerOverlay.setHasPrevious(iterator.hasPrevious());
    liveOverlay.setState(time, video.isLive(), true);
    liveOverlay.show();
    if (video.state != null && video.state != Video.State.PLAYABLE
        && !(video.isLive() && video.state == Video.State.PROCESSING)) {
      fail(new DirectorException(DirectorException.ErrorReason.UNPLAYABLE, false,
          activity.getString(video.state.explanationId)));
      return;
    }
    try {
      stream = iterator.source.selectStream(video, new DefaultStreamSelector(
          new NetworkStatus(activity), DisplayUtil.getDisplaySize(activity),
          DeviceUtil.getDeviceType(activity), videoPlayer.getMaxStreamHeight(), true),
          videoPlayer.getSupportedFormats());
    } catch (MissingStreamException e) {
      fail(new DirectorException(DirectorException.ErrorReason.NO_STREAMS, false,
          activity.getString(R.string.video_unplayable)));
      return;
    }
    if (adsController == null) {
      startStream();
      return;
    }
    final int fetch = fetchCount;
    adsController.requestAd(video, HandlerCallback.create(handler, new AsyncCallback() {
      @Override
      public void onResult(Object request, Object result) {
        if (fetch == fetchCount) {
          playAd((VastAd) result);
        }
      }

      @Override
      public void onError(Object request, Exception error) {
        if (fetch == fetchCount) {
          startStream();
        }
      }
    }));
  }

  /** Plays the ad, then the video's stream (see PlayerListener.onCompleted). */
  private void playAd(VastAd ad) {
    if (ad == null) {
      startStream();
      return;
    }
    this.ad = ad;
    playerView.getVideoView().setVisibility(View.VISIBLE);
    controllerOverlay.setStyle(ControllerOverlay.Style.AD);
    controllerOverlay.setLoading();
    adOverlay.setCallToActionText(ad.title, null);
    adOverlay.setOverlayFlag(true);
    listener.onAdStarted(ad, 0);
    started = true;
    prepared = false;
    videoPlayer.load(ad.mediaUri, 0, mayPlay());
  }

  private void endAd() {
    if (ad != null) {
      ad = null;
      controllerOverlay.setStyle(ControllerOverlay.Style.DEFAULT);
      adOverlay.reset();
    }
  }

  private void startStream() {
    endAd();
    playerView.getVideoView().setVisibility(View.VISIBLE);
    controllerOverlay.setLoading();
    listener.onVideoStarted(video, time);
    started = true;
    prepared = false;
    videoPlayer.load(stream.stream.getUri(), time, mayPlay());
  }

  /** Frees the player, keeping where it was. */
  private void stopPlayer() {
    handler.removeCallbacks(progressRunnable);
    if (started) {
      time = ad != null ? time : videoPlayer.getCurrentPosition();
      started = false;
      prepared = false;
      videoPlayer.release();
      listener.onPlaybackReleased();
    }
  }

  private void fail(DirectorException exception) {
    stopPlayer();
    controllerOverlay.setErrorAndShowMessage(exception.getMessage(), exception.canRetry);
    listener.onError(exception);
  }

  /** Stops fetching and playing; the video and where it was are kept. */
  public void stop() {
    fetchCount++;
    stopPlayer();
  }

  /** Stops for good, freeing the player and the controls, whether the activity finishes or not. */
  public void release(boolean finishing) {
    stop();
    videoPlayer.release();
    controllerOverlay.release();
  }

  /** Whether a video's stream is in the player. */
  public boolean isLoaded() {
    return started;
  }

  /** Whether the player is playing (the video or its ad). */
  public boolean isPlaying() {
    return started && videoPlayer.isPlaying();
  }

  public void resume(boolean play) {
    if (play) {
      play(false);
    }
  }

  /** Plays the video, from the start if replay is set. */
  public void play(boolean replay) {
    playRequested = true;
    if (!started) {
      if (stream != null) {
        startStream();
      }
      return;
    }
    if (replay) {
      videoPlayer.seekTo(0);
    }
    if (prepared && mayPlay()) {
      videoPlayer.play();
      controllerOverlay.setPlaying();
      startProgress();
    }
  }

  public void pause() {
    playRequested = false;
    handler.removeCallbacks(progressRunnable);
    videoPlayer.pause();
    if (prepared) {
      controllerOverlay.setAndShowPaused();
    }
    listener.onPlayerPaused();
  }

  public void seekTo(int time) {
    int from = getCurrentPosition();
    if (started) {
      videoPlayer.seekTo(time);
    } else {
      this.time = time;
    }
    listener.onSeek(from, time);
  }

  /** Plays a live video from its live edge, by starting its stream again. */
  public void seekToLive() {
    if (stream != null) {
      stopPlayer();
      time = 0;
      playRequested = true;
      startStream();
    }
  }

  /** While disabled, the next video does not start by itself when one ends. */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /** While playback is disabled, videos are loaded but held paused. */
  public void setPlaybackEnabled(boolean playbackEnabled) {
    this.playbackEnabled = playbackEnabled;
    if (!playbackEnabled) {
      videoPlayer.pause();
    } else if (playRequested && prepared) {
      play(false);
    }
  }

  public void setFullscreen(boolean fullscreen) {
    controllerOverlay.setFullscreen(fullscreen);
  }

  public void setMinimized(boolean minimized) {
    if (minimized) {
      controllerOverlay.hide();
    }
  }

  public boolean isAdPlaying() {
    return ad != null;
  }

  /** Whether to play now; an ad plays here, as the page's canPlayLocally answers no during one. */
  private boolean mayPlay() {
    return playRequested && playbackEnabled && (ad != null || listener.canPlayLocally());
  }

  /** Opens the page of the ad playing, if any. */
  public void openLearnMore() {
    if (ad != null && ad.clickThroughUri != null) {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, ad.clickThroughUri)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  /** Videos are only played here, never handed to another player. */
  public boolean isPlayingExternally() {
    return false;
  }

  public boolean hasNextVideo() {
    return iterator != null && iterator.hasNext();
  }

  /** Lets the video surface go (hiding it), until a stream is started again. */
  public void releaseSurface() {
    playerView.getVideoView().setVisibility(View.GONE);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (video != null && isMediaKey(keyCode)) {
      return true;
    }
    return controllerOverlay.onKeyDown(keyCode, event);
  }

  public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (video == null || !isMediaKey(keyCode)) {
      return controllerOverlay.onKeyUp(keyCode, event);
    }
    if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
        || (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY && videoPlayer.isPlaying())) {
      pause();
    } else {
      play(false);
    }
    return true;
  }

  private static boolean isMediaKey(int keyCode) {
    return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_HEADSETHOOK
        || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE;
  }

  public void setSubtitleTrack(SubtitleTrack subtitleTrack) {
    this.subtitleTrack = subtitleTrack;
    subtitlesOverlay.setVisibility(subtitleTrack == null ? View.GONE : View.VISIBLE);
    controllerOverlay.setCcEnabled(subtitleTrack != null);
  }

  public SubtitleTrack getSubtitleTrack() {
    return subtitleTrack;
  }

  public boolean hasVideo() {
    return video != null;
  }

  public Video getVideo() {
    return video;
  }

  public String getVideoId() {
    return video == null ? null : video.id;
  }

  public int getCurrentPosition() {
    return started && ad == null ? videoPlayer.getCurrentPosition() : time;
  }

  private void startProgress() {
    handler.removeCallbacks(progressRunnable);
    handler.post(progressRunnable);
  }

  private void playNext(boolean forward) {
    if (forward) {
      iterator.next();
    } else {
      iterator.previous();
    }
    fetchVideo(0, true);
  }

  private final class PlayerListener implements VideoPlayer.Listener {

    @Override
    public void onPrepared() {
      prepared = true;
      controllerOverlay.setTimes(time, videoPlayer.getDuration(), 0);
      if (mayPlay()) {
        videoPlayer.play();
        controllerOverlay.setPlaying();
        listener.onPlaybackStarted();
        startProgress();
      } else {
        controllerOverlay.setAndShowPaused();
      }
    }

    @Override
    public void onCompleted() {
      handler.removeCallbacks(progressRunnable);
      if (ad != null) {
        startStream();
        return;
      }
      listener.onPlaybackEnded();
      if (iterator.hasNext() && enabled) {
        playNext(true);
        return;
      }
      controllerOverlay.setAndShowEnded();
      listener.onStopped(iterator.hasNext() ? StopReason.AUTOPLAY_DENIED
          : StopReason.ITERATOR_FINISHED);
    }

    @Override
    public void onError(int what, int extra) {
      fail(new DirectorException(DirectorException.ErrorReason.PLAYER_ERROR, true,
          activity.getString(R.string.player_error)));
    }

    @Override
    public void onBuffering(boolean buffering) {
      if (buffering) {
        brandingOverlay.showBuffering();
        listener.onBufferingStarted();
      } else {
        brandingOverlay.release();
        listener.onBufferingEnded();
      }
    }
  }

  /** The user's actions on the controls. */
  private final class ControlsListener implements ControlsOverlayListener {

    @Override
    public void onPlay() {
      play(false);
    }

    @Override
    public void onPause() {
      pause();
    }

    @Override
    public void onReplay() {
      play(true);
    }

    @Override
    public void onSeekTo(int time) {
      seekTo(time);
    }

    @Override
    public void onNext() {
      if (hasNextVideo()) {
        playNext(true);
      }
    }

    @Override
    public void onPrevious() {
      if (iterator != null && iterator.hasPrevious()) {
        playNext(false);
      }
    }

    @Override
    public void onRetry() {
      if (stream != null) {
        playRequested = true;
        startStream();
      } else if (iterator != null) {
        fetchVideo(time, true);
      }
    }

    @Override
    public void onSubtitleTrackSelected(SubtitleTrack subtitleTrack) {
      setSubtitleTrack(subtitleTrack);
    }

    // The page around the player handles these through its UiListener.
    @Override
    public void onShowControls() {}

    @Override
    public void onHideControls() {}

    @Override
    public void onLogoClicked() {}

    @Override
    public void onToggleFullscreen(boolean fullscreen) {}

    @Override
    public void onScrubbingStart() {}

    @Override
    public void onScrubbingEnd() {}

    @Override
    public void onSubtitlesClicked() {}
  }
}
