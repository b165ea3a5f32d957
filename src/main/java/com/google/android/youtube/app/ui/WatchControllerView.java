/*
 * Mirrors a remote screen's playback on two controller overlays and sends the user's overlay
 * actions back to it. A RemoteControl is attached with attachRemote or bind, and this view then
 * listens to it: each player-state change updates both overlays the same way, and each play,
 * pause, seek, skip or retry on either overlay becomes a call on the attached remote. The remote
 * field, with the minimized and sliding flags the page sets, decides in updateVisibility whether
 * the bar and the player overlay show. pause and resume drop and restore the listener registration
 * without detaching the remote.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.client.MediaClient;
import com.google.android.apps.youtube.core.client.RequestClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.player.PlayerView;
import com.google.android.apps.youtube.core.player.VideoPlayer;
import com.google.android.apps.youtube.core.player.overlay.ControlsOverlayListener;
import com.google.android.apps.youtube.core.player.overlay.DefaultControllerOverlay;
import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.remote.PlaybackListener;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControlManager;

/**
 * The watch page's controls of a remote screen: while a remote control is attached, its controller
 * overlays (one in the remote bar below the player, one over the idle player) show what the screen
 * plays and drive it. The local player is left to the page.
 */
public final class WatchControllerView implements PlaybackListener, ControlsOverlayListener {

  private final DefaultControllerOverlay barOverlay;
  private final DefaultControllerOverlay playerOverlay;
  private final View remoteBar;
  /**
   * The attached remote, or null; every visibility rule and every query below turns on whether it
   * is null.
   */
  private RemoteControl remote;
  /**
   * Set by the page; either flag hides the remote bar, but neither hides the player overlay.
   */
  private boolean minimized;
  private boolean sliding;

  public WatchControllerView(VideoPlayer videoPlayer, Activity activity, MediaClient mediaClient,
      RequestClient requestClient, Analytics analytics, DefaultControllerOverlay barOverlay,
      DefaultControllerOverlay playerOverlay, PlayerView playerView, ControllerHost host,
      Activity listener, AppNavigator navigator, boolean tablet, View remoteBar) {
    this.barOverlay = barOverlay;
    this.playerOverlay = playerOverlay;
    this.remoteBar = remoteBar;
    ((ViewGroup) remoteBar).addView(barOverlay);
    // The bar overlay goes inside the remote bar, so remoteBar must be a ViewGroup for the cast
    // above; the other overlay sits over the player view.
    playerView.addOverlays(playerOverlay);
    barOverlay.setListener(this);
    playerOverlay.setListener(this);
    // Hidden until a remote attaches; updateVisibility shows it again.
    playerOverlay.setVisibility(View.GONE);
  }

  public void reset() {
    barOverlay.setInitial();
    playerOverlay.setInitial();
  }

  public void setFeature(WatchFeature feature) {
  }

  public void setControlsEnabled(boolean enabled) {
    barOverlay.setEnabled(enabled);
    playerOverlay.setEnabled(enabled);
  }

  public void setMinimized(boolean minimized) {
    this.minimized = minimized;
    updateVisibility();
  }

  public void setSliding(boolean sliding) {
    this.sliding = sliding;
    updateVisibility();
  }

  /** The watch's video: the page's remote route (RemotePlaybackLauncher) sends it to the screen. */
  public void setVideo(Video video) {
  }

  public void showError(String message) {
    barOverlay.setErrorAndShowMessage(message, false);
    playerOverlay.setErrorAndShowMessage(message, false);
  }

  public void attachRemote(RemoteControl remote) {
    // Attaching the same remote again skips re-registration, so this view is not added as its
    // listener twice, but visibility is still refreshed.
    if (this.remote != remote) {
      // Unregisters from any previous remote before switching.
      detachRemote();
      this.remote = remote;
      remote.addListener(this);
      // addListener comes first and notifyListener(this) second, the same pair that resume uses
      // after a pause.
      remote.notifyListener(this);
    }
    updateVisibility();
  }

  public void detachRemote() {
    if (remote != null) {
      remote.removeListener(this);
      remote = null;
    }
    updateVisibility();
  }

  /** Attaches the manager's current remote control, once a screen was connected. */
  public void bind(RemoteControlManager manager) {
    // With no remote in the manager nothing changes, so a remote attached earlier stays attached.
    if (manager.getRemoteControl() != null) {
      attachRemote(manager.getRemoteControl());
    }
  }

  /**
   * Unlike hasRemoteSession, this also needs the remote to be in the CONNECTED state.
   */
  public boolean isRemoteActive() {
    return remote != null && remote.getState() == RemoteControl.State.CONNECTED;
  }

  /** Whether a remote control is attached, connected or not. */
  public boolean hasRemoteSession() {
    return remote != null;
  }

  public RemoteControl.RemotePlayerState getRemoteState() {
    return remote == null ? null : remote.getPlayerState();
  }

  /** Where the screen is in its video, in ms. */
  public int getRemotePosition() {
    // The remote's position times 1000, cast to int; with no remote this is 0.
    return remote == null ? 0 : (int) (remote.getPosition() * 1000);
  }

  public SubtitleTrack getRemoteSubtitleTrack() {
    return remote == null ? null : remote.getSubtitleTrack();
  }

  public void resume() {
    if (remote != null) {
      // attachRemote may have registered this page already.
      remote.removeListener(this);
      remote.addListener(this);
      remote.notifyListener(this);
    }
  }

  /**
   * Only the listener is dropped; the remote stays attached, so resume can register again and
   * visibility does not change.
   */
  public void pause() {
    if (remote != null) {
      remote.removeListener(this);
    }
  }

  public void onConfigurationChanged(Configuration configuration) {
    // Only the player overlay follows orientation: landscape means fullscreen, and any other
    // orientation means not.
    playerOverlay.setFullscreen(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
  }

  private void updateVisibility() {
    // The bar needs an attached remote and a page that is neither minimized nor sliding; a
    // minimized page with a remote hides the bar but, by the next line, still shows the player
    // overlay.
    boolean shown = remote != null && !minimized && !sliding;
    remoteBar.setVisibility(shown ? View.VISIBLE : View.GONE);
    playerOverlay.setVisibility(remote != null ? View.VISIBLE : View.GONE);
  }

  // The screen's state, shown on both overlays.

  @Override
  public void onStateChanged(RemoteControl.State state) {
    updateVisibility();
  }

  @Override
  public void onPlayerStateChanged(RemoteControl.RemotePlayerState state, String videoId) {
    for (DefaultControllerOverlay overlay : new DefaultControllerOverlay[] {barOverlay, playerOverlay}) {
      // Skip availability is read from the remote at each change; with no remote both are false.
      overlay.setHasNext(remote != null && remote.canSkipNext());
      overlay.setHasPrevious(remote != null && remote.canSkipPrevious());
      // For a state other than these four, no play-state call is made on the overlay.
      if (state == RemoteControl.RemotePlayerState.PLAYING) {
        overlay.setPlaying();
      } else if (state == RemoteControl.RemotePlayerState.PAUSED) {
        overlay.setAndShowPaused();
      } else if (state == RemoteControl.RemotePlayerState.ENDED) {
        overlay.setAndShowEnded();
      } else if (state == RemoteControl.RemotePlayerState.BUFFERING) {
        overlay.setLoading();
      }
    }
  }

  @Override
  public void onVideoChanged(String videoId) {
  }

  @Override
  public void onSubtitleTrackChanged(SubtitleTrack subtitleTrack) {
  }

  @Override
  public void onQueueChanged() {
  }

  @Override
  public void onRemoteError() {
  }

  // The user's actions on the overlays, sent to the screen.

  @Override
  public void onPlay() {
    remote.play();
  }

  @Override
  public void onPause() {
    remote.pause();
  }

  @Override
  public void onReplay() {
    // Seeks to the start before playing, so the replay starts at 0 rather than where the video
    // ended.
    remote.seekTo(0);
    remote.play();
  }

  @Override
  public void onSeekTo(int timeMillis) {
    // The overlay reports ms and the remote is given whole seconds; integer division drops the
    // rest, so 90500 ms seeks to 90.
    remote.seekTo(timeMillis / 1000);
  }

  @Override
  public void onNext() {
    remote.next();
  }

  @Override
  public void onPrevious() {
    remote.previous();
  }

  @Override
  public void onRetry() {
    // A retry reaches the screen as a plain play.
    remote.play();
  }

  @Override
  public void onShowControls() {
  }

  @Override
  public void onHideControls() {
  }

  @Override
  public void onLogoClicked() {
  }

  @Override
  public void onToggleFullscreen(boolean fullscreen) {
  }

  @Override
  public void onScrubbingStart() {
  }

  @Override
  public void onScrubbingEnd() {
  }

  @Override
  public void onSubtitleTrackSelected(SubtitleTrack subtitleTrack) {
  }

  @Override
  public void onSubtitlesClicked() {
  }
}
