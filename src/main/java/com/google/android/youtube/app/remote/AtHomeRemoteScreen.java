/*
 * Drives a YouTube player on a paired screen over the connection's broker and mirrors the screen's
 * state locally. connectScreen and onConnectionStateChanged lead into connectToScreen, which
 * checks the screen's version and then replaces the AtHomeController. Commands go out through that
 * controller. Replies and pushed events come back through the listener objects built in the
 * constructor, which write the shared fields (state, video id, volume, position, advertisement,
 * subtitles). A reconnect timeout on reconnectHandler runs alongside every wait for the broker or
 * the screen, and it is cancelled once the screen is reached.
 */
package com.google.android.youtube.app.remote;

import android.content.Context;
import android.os.Handler;
import android.support.place.connector.ConnectorInfo;
import android.support.place.rpc.RpcErrorHandler;
import android.text.TextUtils;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;
import com.google.android.youtube.athome.app.common.AtHomeAdvertisement;
import com.google.android.youtube.athome.app.common.AtHomeController;
import com.google.android.youtube.athome.app.common.AtHomePlayerState;
import com.google.android.youtube.athome.app.common.AtHomeSubtitleTrackBuilder;
import com.google.android.youtube.athome.app.common.PlayRequest;
import com.google.android.youtube.athome.app.common.PlayerStateCallback;
import com.google.android.youtube.athome.app.common.ScreenNameCallback;
import com.google.android.youtube.athome.app.common.VolumeCallback;
import com.google.android.youtube.athome.common.ExtrasReader;
import com.google.android.youtube.athome.common.VersionInfo;

import java.util.Collections;
import java.util.List;

public final class AtHomeRemoteScreen extends BaseRemoteControl implements AtHomeConnectionListener {

    /**
     * Used for every controller call. On any RPC error it sets CONNECTION_LOST on this object.
     */
    final RpcErrorHandler errorHandler;
    private final AtHomeConnection connection;
    private final PlayerStateCallback playerListener;

    /**
     * Whether this object is registered with the connection. It stops onConnect from adding the
     * listener twice.
     */
    private boolean listening;

    /**
     * Message 0 on this handler is the reconnect timeout. If it is not removed within 10000 ms, it
     * sets RECONNECT_TIMEOUT.
     */
    private final Handler reconnectHandler;
    final VolumeCallback volumeListener;
    final ScreenNameCallback screenNameListener;
    boolean subtitlesEnabled;
    Advertisement advertisement;
    PairedScreen pairedScreen;
    private AtHomeController playerController;
    /**
     * Set by connectScreen so that connectToScreen loads the stored video once a controller
     * exists. It is consumed there.
     */
    private boolean reconnectPending;

    int volume;
    int position;
    String videoId;
    RemoteControl.RemotePlayerState playerState;
    /**
     * Start offset in seconds from connectScreen. The first load of a video that differs from the
     * current one moves it into position and resets it to 0.
     */
    private int startPosition;
    SubtitleTrack subtitleTrack;

    /**
     * Both flags come from the screen's minor version in connectToScreen. supportsRemote needs 2
     * or higher and supportsPlayRequest needs 4 or higher.
     */
    private boolean supportsRemote;
    private boolean supportsPlayRequest;

    /** Applies a player state reported by the screen. */
    static void updatePlayerState(AtHomeRemoteScreen screen, AtHomePlayerState playerState) {
        // Both ConnectionListener and PlayerEventListener call this, so pushed events and query
        // replies share one path. Listeners are notified only for values that actually changed.
        String newVideoId = playerState.videoId;
        // Counts as a change when the id differs, including a change to or from null. If both ids
        // are null, nothing is notified.
        if (newVideoId != null && !newVideoId.equals(screen.videoId) || newVideoId == null && screen.videoId != null) {
            screen.videoId = newVideoId;
            screen.notifyVideoChanged(screen.videoId);
        }
        RemoteControl.RemotePlayerState newPlayerState;
        switch (playerState.state) {
            case 0:
                newPlayerState = RemoteControl.RemotePlayerState.PLAYING;
                // Playback resuming means any advertisement is over, so the stored one is dropped.
                screen.advertisement = null;
                break;
            case 1:
                newPlayerState = RemoteControl.RemotePlayerState.PAUSED;
                break;
            case 2:
                newPlayerState = RemoteControl.RemotePlayerState.ERROR;
                break;
            case 3:
                newPlayerState = RemoteControl.RemotePlayerState.ENDED;
                break;
            // Codes 3 and 4 both map to ENDED.
            case 4:
                newPlayerState = RemoteControl.RemotePlayerState.ENDED;
                break;
            case 5:
                newPlayerState = RemoteControl.RemotePlayerState.BUFFERING;
                break;
            case 6:
                newPlayerState = RemoteControl.RemotePlayerState.ADVERTISEMENT;
                // If the screen reports the advertisement state without ad details, the previous
                // advertisement object is kept.
                if (playerState.ad != null) {
                    AtHomeAdvertisement ad = playerState.ad;
                    screen.advertisement = new Advertisement(ad.videoId, ad.title, ad.duration);
                }
                break;
            default:
                // Any state code outside 0 to 6 is treated as not yet confirmed.
                newPlayerState = RemoteControl.RemotePlayerState.UNCONFIRMED;
                break;
        }
        if (newPlayerState != screen.playerState) {
            screen.playerState = newPlayerState;
            screen.notifyPlayerStateChanged(screen.playerState, screen.videoId);
        }
        // The track is announced only when subtitles switch on. Switching them off updates the
        // flag without notifying anyone.
        if (screen.subtitlesEnabled != playerState.subtitlesEnabled) {
            screen.subtitlesEnabled = playerState.subtitlesEnabled;
            if (screen.subtitlesEnabled) {
                screen.notifySubtitleTrackChanged(screen.subtitleTrack);
            }
        }
    }

    public AtHomeRemoteScreen(Context context, AtHomeConnection connection, UserAuthorizer userAuthorizer, GDataClient client) {
        super(context, userAuthorizer, client);
        this.connection = Preconditions.checkNotNull(connection);
        // The listener objects all hold this instance, so they must be created here before any
        // controller call can use them.
        errorHandler = new RpcErrorListener(this, (byte) 0);
        playerState = RemoteControl.RemotePlayerState.UNCONFIRMED;
        reconnectHandler = new ReconnectHandler(this);
        playerListener = new PlayerEventListener(this);
        volumeListener = new VolumeChangeListener(this);
        screenNameListener = new ScreenNameListener(this);
    }

    @Override
    protected final void onConnect() {
        RemoteControl.State state = getState();
        // SLEEP is what onDisconnect leaves behind, so only a screen that was previously in use is
        // reconnected. An explicitly disconnected (OFFLINE) screen is not.
        if (state == RemoteControl.State.SLEEP || state == RemoteControl.State.CONNECTING) {
            L.info("Attempting to reconnect to the previous screen");
            setState(RemoteControl.State.CONNECTING);
            this.reconnectHandler.sendEmptyMessageDelayed(0, 10000);
            // Feeds in the broker's current state at once. If places are already available, this
            // reconnects immediately and cancels the timeout just scheduled.
            onConnectionStateChanged(this.connection.getConnectionState());
        }
        if (!this.listening) {
            this.connection.addListener(this);
            this.listening = true;
        }
    }

    @Override
    protected final void onDisconnect() {
        L.info("Disconnecting from the screens provider");
        this.connection.removeListener(this);
        this.listening = false;
        // OFFLINE means disconnectScreen ran, so it is kept. Any other state becomes SLEEP so that
        // a later onConnect tries to reconnect.
        if (getState() != RemoteControl.State.OFFLINE) {
            setState(RemoteControl.State.SLEEP);
            if (this.playerController != null) {
                this.playerController.stopListening();
                this.playerController = null;
            }
        }
        // Without this removal, a pending timeout could fire while disconnected and overwrite
        // SLEEP with an error.
        this.reconnectHandler.removeMessages(0);
    }

    @Override
    public final void connectScreen(RemoteScreen screen, String videoId, long startTimeSec, SubtitleTrack subtitleTrack, WatchFeature feature) {
        PairedScreen pairedScreen = (PairedScreen) screen;
        Preconditions.checkNotNull(pairedScreen);
        // Seconds are truncated to int. If connectToScreen creates a controller at once, it
        // consumes the pending flag by loading the previously stored id, and the loadVideoId below
        // then requests the new one. Otherwise loadVideoId only stores the id for the later
        // connect.
        this.reconnectPending = true;
        this.startPosition = (int) startTimeSec;
        connectToScreen(pairedScreen);
        loadVideoId(videoId);
    }

    private void connectToScreen(PairedScreen screen) {
        boolean playRequestSupported = true;
        setState(RemoteControl.State.CONNECTING);
        this.pairedScreen = screen;
        // Without a broker no controller can be built. The timeout is armed, and
        // onConnectionStateChanged calls back here once places become available.
        if (this.connection.getConnectionState() == AtHomeConnection.ConnectionState.DISCONNECTED || this.connection.getConnectionState() == AtHomeConnection.ConnectionState.CONNECTING_TO_BROKER) {
            this.reconnectHandler.sendEmptyMessageDelayed(0, 10000);
            return;
        }
        ConnectorInfo connectorInfo = screen.getConnectorInfo();
        VersionInfo versionInfo =
            (VersionInfo) new ExtrasReader(connectorInfo.getExtras())
                .read("versionInfo", VersionInfo.CREATOR);
        if (versionInfo == null) {
            L.warn("Cannot retrieve version info from the connector");
            setVersionError(VersionError.SCREEN_OUTDATED);
            return;
        }
        L.info("Version information: " + versionInfo);
        // Checked in order. Minor version 0 or lower means the screen is too old, and a major
        // version above 4 means this app is too old. Example: version 4.3 gives remote support but
        // no play requests, so loadVideoId falls back to playVideo without a start offset.
        if (versionInfo.minorVersion <= 0) {
            setVersionError(VersionError.SCREEN_OUTDATED);
        } else if (versionInfo.majorVersion > 4) {
            setVersionError(VersionError.APP_OUTDATED);
        } else {
            boolean remoteSupported;
            if (versionInfo.minorVersion >= 2) {
                remoteSupported = true;
            } else {
                remoteSupported = false;
            }
            this.supportsRemote = remoteSupported;
            if (versionInfo.minorVersion < 4) {
                playRequestSupported = false;
            }
            this.supportsPlayRequest = playRequestSupported;
            // Stops the old controller before replacing it, so events from a previous screen no
            // longer arrive.
            if (this.playerController != null) {
                this.playerController.stopListening();
            }
            this.playerController = screen.createController(this.connection.getBroker());
            this.playerController.startListening(new ConnectionListener(this, (byte) 0));
            // Initial queries seed volume, player state and screen name. Their replies use the
            // same callbacks as the pushed change events.
            this.playerController.getVolume(this.volumeListener, this.errorHandler);
            this.playerController.getPlayerState(this.playerListener, this.errorHandler);
            this.playerController.getScreenName(this.screenNameListener, this.errorHandler);
            if (this.reconnectPending) {
                this.reconnectPending = false;
                loadVideoId(this.videoId);
            }
        }
    }

    @Override
    public final void disconnectScreen(boolean volumeControlChanged) {
        // An empty id skips the controller, so this only clears videoId and announces a null
        // request.
        loadVideoId(null);
        setState(RemoteControl.State.OFFLINE);
        this.pairedScreen = null;
        if (this.playerController != null) {
            this.playerController.stopListening();
            this.playerController = null;
        }
        this.supportsRemote = false;
    }

    @Override
    public final void playVideo(String videoId, WatchFeature feature) {
        loadVideoId(videoId);
    }

    @Override
    public final void queueVideo(String videoId, WatchFeature feature) {
    }

    /**
     * With an empty id or no controller, this only records the id and notifies the request. A
     * later connectToScreen with reconnectPending sends it.
     */
    @Override
    protected final void loadVideoId(String videoId) {
        if (!TextUtils.isEmpty(videoId) && this.playerController != null) {
            // The state stays UNCONFIRMED until the screen reports back through updatePlayerState.
            // The notification still carries the previous video id, because videoId is assigned
            // only at the end.
            this.playerState = RemoteControl.RemotePlayerState.UNCONFIRMED;
            notifyPlayerStateChanged(this.playerState, this.videoId);
            if (this.supportsPlayRequest) {
                this.playerController.requestPlay(new PlayRequest(videoId, this.startPosition), this.errorHandler);
            } else {
                this.playerController.playVideo(videoId, this.errorHandler);
            }
            notifyVideoChanged(videoId);
            // The start offset applies only when the video changes. Example: connectScreen with 90
            // s, then a new id sets position to 90 and startPosition to 0, so reloading the same
            // id later does not seek again.
            if (!videoId.equals(this.videoId)) {
                this.position = this.startPosition;
                this.startPosition = 0;
            }
        }
        this.videoId = videoId;
        notifyVideoRequested(videoId);
    }

    @Override
    public final void onVideoQueued(String videoId) {
    }

    @Override
    public final RemoteControl.RemotePlayerState getPlayerState() {
        return this.playerState;
    }

    @Override
    public final String getVideoId() {
        return this.videoId;
    }

    @Override
    public final int getPlaylistIndex() {
        return 0;
    }

    @Override
    public final int getVolume() {
        return this.volume;
    }

    @Override
    public final double getPosition() {
        return (double) this.position;
    }

    @Override
    public final void play() {
        if (this.playerController != null) {
            this.playerController.play(this.errorHandler);
        }
    }

    @Override
    public final void pause() {
        if (this.playerController != null) {
            this.playerController.pause(this.errorHandler);
        }
    }

    @Override
    public final void stop() {
        if (this.playerController != null) {
            this.playerController.stop(this.errorHandler);
        }
    }

    @Override
    public final void adjustVolume(int delta) {
        // The new volume is clamped to 0..100. Example: 95 plus 10 gives 100, and 3 minus 10 gives
        // 0. The local value changes only when a controller exists to send it.
        int newVolume = Math.min(100, Math.max(0, this.volume + delta));
        if (this.playerController != null) {
            this.volume = newVolume;
            this.playerController.setVolume((this.volume * 100) / 100, this.errorHandler);
        }
    }

    @Override
    public final void seekTo(int position) {
        if (this.playerController != null) {
            this.playerController.seekTo(position, this.errorHandler);
            // Set locally without waiting for the screen. Later onVideoProgress events overwrite
            // it.
            this.position = position;
        }
    }

    @Override
    public final void updatePlaylists(List videoIds, List videoTitles) {
    }

    @Override
    public final List getQueue() {
        // Always one element, which is null when no video is loaded.
        return Collections.singletonList(this.videoId);
    }

    @Override
    public final boolean supportsQueue() {
        return false;
    }

    @Override
    public final void clearQueue() {
    }

    @Override
    public final void clearPlaylist() {
    }

    @Override
    public final boolean canSkip() {
        return false;
    }

    @Override
    public final boolean isLiveStream() {
        return false;
    }

    @Override
    public final Advertisement getAdvertisement() {
        return this.advertisement;
    }

    @Override
    public final int getDisplayNameResId() {
        return R.string.athome_screen_type;
    }

    @Override
    public final RemoteScreen getScreen() {
        return this.pairedScreen;
    }

    @Override
    public final String getRemoteId() {
        return null;
    }

    @Override
    public final String getSessionToken() {
        return null;
    }

    @Override
    public final boolean isVersionCompatible() {
        return this.supportsRemote;
    }

    @Override
    public final void setSubtitleTrack(SubtitleTrack subtitleTrack) {
        this.subtitleTrack = subtitleTrack;
        if (this.playerController != null) {
            // The track must be non-null while a controller exists. A track without its own video
            // id is bound to the current video.
            this.playerController.setSubtitleTrack(new AtHomeSubtitleTrackBuilder().setVideoId(!TextUtils.isEmpty(subtitleTrack.videoId) ? subtitleTrack.videoId : this.videoId).setLanguageCode(subtitleTrack.languageCode).setTrackName(subtitleTrack.trackName).build(), this.errorHandler);
        }
    }

    @Override
    public final SubtitleTrack getSubtitleTrack() {
        return this.subtitleTrack;
    }

    @Override
    public final boolean canPlay(Video video) {
        return video.privacy != Video.Privacy.PRIVATE;
    }

    @Override
    public final RemoteControl.UnavailableReason getUnplayableReason(Video video) {
        return video.privacy == Video.Privacy.PRIVATE ? RemoteControl.UnavailableReason.PRIVATE : RemoteControl.UnavailableReason.UNSPECIFIED;
    }

    @Override
    public final void onConnectionStateChanged(AtHomeConnection.ConnectionState connectionState) {
        // Broker loss with a paired screen moves the state to CONNECTING under a timeout. When
        // places reappear, the connection is retried if the state is still connecting, or if the
        // last error was a reconnect timeout.
        switch (connectionState) {
            case DISCONNECTED:
            case CONNECTING_TO_BROKER:
                if (this.pairedScreen != null) {
                    L.info("The current screen has gone offline, attempting to reconnect");
                    setState(RemoteControl.State.CONNECTING);
                    this.reconnectHandler.sendEmptyMessageDelayed(0, 10000);
                }
                break;
            case LOOKING_FOR_PLACES:
            case PLACES_AVAILABLE:
                if ((getState() == RemoteControl.State.CONNECTING || (getState() == RemoteControl.State.ERROR && getError() == ConnectionError.RECONNECT_TIMEOUT)) && this.pairedScreen != null) {
                    L.info("The screen we are connecting to appeared online, attempting to reconnect");
                    // The timeout is cancelled before reconnecting, because connectToScreen may
                    // arm a new one if the broker drops again.
                    this.reconnectHandler.removeMessages(0);
                    connectToScreen(this.pairedScreen);
                }
                break;
            default:
                break;
        }
    }
}
