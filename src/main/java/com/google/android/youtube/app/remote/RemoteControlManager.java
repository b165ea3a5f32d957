package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.app.honeycomb.PlaybackInfoProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Knows the current remote control: the TV remote control or the home-media one once it has
 * connected to a screen, until its screen is left or lost. Listeners hear each change on the main
 * thread.
 */
public final class RemoteControlManager implements PlaybackListener {

  private final YouTubeTvRemoteControl tvRemoteControl;
  private final AtHomeRemoteScreen atHomeScreen;
  private final List<RemoteControlListener> listeners =
      new CopyOnWriteArrayList<RemoteControlListener>();
  private RemoteControl remoteControl;
  private PlaybackInfoProvider playbackInfoProvider;

  public RemoteControlManager(YouTubeTvRemoteControl tvRemoteControl, AtHomeRemoteScreen atHomeScreen) {
    this.tvRemoteControl = tvRemoteControl;
    this.atHomeScreen = atHomeScreen;
    tvRemoteControl.addListener(this);
    atHomeScreen.addListener(this);
  }

  /** Returns the connected remote control, or null. */
  public RemoteControl getRemoteControl() {
    return remoteControl;
  }

  public void addListener(RemoteControlListener listener) {
    listeners.add(listener);
  }

  public void removeListener(RemoteControlListener listener) {
    listeners.remove(listener);
  }

  /** The watch page on show, whose video a screen connected meanwhile takes over; null when none. */
  public void setPlaybackInfoProvider(PlaybackInfoProvider playbackInfoProvider) {
    this.playbackInfoProvider = playbackInfoProvider;
  }

  /**
   * Connects the remote control of the screen's kind to it; it becomes current once connected, and
   * a current control of the other kind is disconnected first. The watch open, if any, goes on on
   * the screen from where it is.
   */
  public void setScreen(RemoteScreen screen) {
    RemoteControl control = screen instanceof PairedScreen ? atHomeScreen : tvRemoteControl;
    if (remoteControl != null && remoteControl != control) {
      remoteControl.disconnectScreen(false);
    }
    PlaybackInfoProvider watch = playbackInfoProvider;
    String videoId = watch == null ? null : watch.getVideoId();
    if (videoId == null) {
      control.connectScreen(screen, null, 0, null, null);
    } else {
      control.connectScreen(screen, videoId, watch.getCurrentPosition() / 1000,
          watch.getSubtitleTrack(), watch.getWatchFeature());
    }
  }

  @Override
  public void onStateChanged(RemoteControl.State state) {
    if (state == RemoteControl.State.CONNECTED && remoteControl == null) {
      setRemoteControl(atHomeScreen.getState() == state ? atHomeScreen : tvRemoteControl, false);
    } else if ((state == RemoteControl.State.OFFLINE || state == RemoteControl.State.ERROR)
        && remoteControl != null && remoteControl.getState() == state) {
      setRemoteControl(null, true);
    }
  }

  private void setRemoteControl(RemoteControl remoteControl, boolean disconnect) {
    this.remoteControl = remoteControl;
    for (RemoteControlListener listener : listeners) {
      listener.onRemoteControlChanged(remoteControl, disconnect);
    }
  }

  @Override
  public void onPlayerStateChanged(RemoteControl.RemotePlayerState state, String videoId) {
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
}
