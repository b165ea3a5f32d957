/*
 * Wraps one MediaPlayer per load: load releases the previous player, builds a new one, attaches
 * the surface and prepares it asynchronously, and onPrepared applies the pending start time and
 * play request. Until then, play, pause and seekTo only record intent in playWhenPrepared and
 * startTime, and the position and duration queries answer from those. The surface listener points
 * the player at the surface whenever the surface appears or goes, and keep-screen-on is switched
 * on only when playback actually starts.
 */
package com.google.android.apps.youtube.core.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.youtube.app.player.AppPlayerConfig;

import java.io.IOException;
import java.util.Set;

/**
 * A {@link VideoPlayer} on Android's MediaPlayer, drawing on a {@link PlayerSurface} whenever its
 * surface is there, and keeping the screen on while it plays.
 */
public final class DefaultVideoPlayer implements VideoPlayer, PlayerSurfaceListener,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
    MediaPlayer.OnVideoSizeChangedListener {

  /** The setting that lets HD streams (720 lines and more) be played. */
  public static final String HQ_PLAYBACK = "hq_playback";

  /**
   * Shared with DefaultStreamSelector, which caps non-HD selection with it as getMaxStreamHeight
   * does.
   */
  static final int SD_MAX_HEIGHT = 719;

  private final Context context;
  private final PlayerSurface surface;
  private final AppPlayerConfig config;
  private Listener listener;
  private MediaPlayer mediaPlayer;
  /**
   * True only from onPrepared until the next load or release; MediaPlayer calls such as start and
   * seekTo are made only while it holds.
   */
  private boolean prepared;
  private boolean playWhenPrepared;
  private int startTime;
  private boolean allowHd;
  /**
   * Kept so that a volume set before load, or between loads, is applied to each new MediaPlayer.
   */
  private float volumeLeft = 1f;
  private float volumeRight = 1f;

  public DefaultVideoPlayer(Context context, PlayerSurface surface, AppPlayerConfig config) {
    this.context = context;
    this.surface = surface;
    this.config = config;
    // Registered at once so surface changes reach onSurfaceEvent, which does nothing while there
    // is no player.
    surface.setListener(this);
  }

  @Override
  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Override
  public void applySettings(SharedPreferences settings) {
    // Defaults to false, so without the setting streams are capped at 719 lines.
    allowHd = settings.getBoolean(HQ_PLAYBACK, false);
  }

  @Override
  public Set<String> getSupportedFormats() {
    return config.getSupportedFormats();
  }

  @Override
  public int getMaxStreamHeight() {
    // For example, a config maximum of 1080 gives 719 without HD and 1080 with it; a maximum of
    // 480 gives 480 either way.
    return allowHd ? config.getMaxStreamHeight()
        : Math.min(config.getMaxStreamHeight(), SD_MAX_HEIGHT);
  }

  @Override
  public void load(Uri uri, int startTime, boolean play) {
    // Releasing first drops the old player and resets prepared to false before the new source's
    // state is set.
    release();
    this.startTime = startTime;
    this.playWhenPrepared = play;
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setOnPreparedListener(this);
    mediaPlayer.setOnCompletionListener(this);
    mediaPlayer.setOnErrorListener(this);
    mediaPlayer.setOnInfoListener(this);
    mediaPlayer.setOnVideoSizeChangedListener(this);
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mediaPlayer.setVolume(volumeLeft, volumeRight);
    try {
      mediaPlayer.setDataSource(context, uri);
      // Attaches the surface, or null if it is not yet valid, before prepareAsync; a surface that
      // arrives later is attached through onSurfaceEvent.
      onSurfaceEvent();
      mediaPlayer.prepareAsync();
    } catch (IOException | IllegalArgumentException e) {
      // A bad uri or an unreadable source is reported on the same listener path as a player error;
      // the listener must be set before load, since it is used here without a check.
      onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
    }
  }

  @Override
  public void play() {
    playWhenPrepared = true;
    // Before preparation this only records the request; onPrepared calls play again once prepared
    // is true.
    if (prepared) {
      mediaPlayer.start();
      surface.setKeepScreenOn(true);
    }
  }

  @Override
  public void pause() {
    playWhenPrepared = false;
    if (prepared) {
      mediaPlayer.pause();
    }
    // Outside the check so keep-screen-on is dropped even when pause arrives before preparation.
    surface.setKeepScreenOn(false);
  }

  @Override
  public void seekTo(int time) {
    if (prepared) {
      mediaPlayer.seekTo(time);
    } else {
      // Stored in milliseconds, as MediaPlayer uses, and sought to by onPrepared.
      startTime = time;
    }
  }

  @Override
  public boolean isPlaying() {
    return prepared && mediaPlayer.isPlaying();
  }

  @Override
  public int getCurrentPosition() {
    // Before preparation, reports the pending start time, so a UI shows where playback will begin.
    return prepared ? mediaPlayer.getCurrentPosition() : startTime;
  }

  @Override
  public int getDuration() {
    return prepared ? mediaPlayer.getDuration() : 0;
  }

  @Override
  public void setVolume(float left, float right) {
    volumeLeft = left;
    volumeRight = right;
    if (mediaPlayer != null) {
      mediaPlayer.setVolume(left, right);
    }
  }

  @Override
  public void release() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    prepared = false;
    surface.setKeepScreenOn(false);
  }

  @Override
  public void onSurfaceEvent() {
    if (mediaPlayer != null) {
      // Null detaches the player when the surface is gone, so it stops drawing to a released
      // surface.
      mediaPlayer.setSurface(surface.isSurfaceValid() ? surface.getSurface() : null);
    }
  }

  @Override
  public void onPrepared(MediaPlayer player) {
    prepared = true;
    // A start time of 0 needs no seek; load(uri, 30000, true) seeks to 30 s and then starts.
    if (startTime > 0) {
      player.seekTo(startTime);
    }
    if (playWhenPrepared) {
      // play() now finds prepared true, so it starts the player and turns keep-screen-on on.
      play();
    }
    listener.onPrepared();
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    surface.setKeepScreenOn(false);
    listener.onCompleted();
  }

  @Override
  public boolean onError(MediaPlayer player, int what, int extra) {
    surface.setKeepScreenOn(false);
    listener.onError(what, extra);
    // Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
    return true;
  }

  @Override
  public boolean onInfo(MediaPlayer player, int what, int extra) {
    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
      listener.onBuffering(true);
    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
      listener.onBuffering(false);
    }
    // Only buffering start and end are passed on; returning false leaves every other info event
    // unhandled.
    return false;
  }

  @Override
  public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
    surface.setVideoSize(width, height);
  }
}
