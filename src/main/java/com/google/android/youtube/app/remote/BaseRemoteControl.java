/*
 * Keeps the remote-control state that every screen kind shares and passes each change to the
 * registered listeners. Subclasses report events through setState, setError, setVersionError and
 * the notify methods. setState drops repeated states, while the error setters and the notify
 * methods call the listeners every time. The queue is an app-side copy of video ids, and
 * queueIndex is its cursor, found again by lookup whenever a video is requested or the queue is
 * replaced.
 */
package com.google.android.youtube.app.remote;

import android.content.Context;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.SubtitleTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The part of a remote control that does not depend on how the screen is reached: the connection
 * state and error, the listeners, and the app-side queue that next and previous walk through.
 * Subclasses connect in onConnect, leave in onDisconnect and send videos in loadVideoId.
 */
public abstract class BaseRemoteControl implements RemoteControl {
    /**
     * Copy-on-write, so a listener may add or remove listeners during a notification without
     * disturbing the loop.
     */
    private final List<PlaybackListener> listeners = new CopyOnWriteArrayList<PlaybackListener>();
    private State state = State.OFFLINE;
    /** A ConnectionError, or the VersionError of a screen of another version. */
    private Enum<?> error;
    private List<String> queue = Collections.emptyList();
    /**
     * -1 means the current video is not in the queue, which disables both skips.
     */
    private int queueIndex = -1;

    protected BaseRemoteControl(Context context, UserAuthorizer userAuthorizer, GDataClient client) {
    }

    protected abstract void onConnect();

    protected abstract void onDisconnect();

    protected abstract void loadVideoId(String videoId);

    public abstract void onVideoQueued(String videoId);

    public abstract int getPlaylistIndex();

    public abstract int getVolume();

    public abstract void stop();

    public abstract void adjustVolume(int delta);

    public abstract void updatePlaylists(List videoIds, List videoTitles);

    public abstract List getQueue();

    public abstract void clearQueue();

    public abstract void clearPlaylist();

    public abstract boolean canSkip();

    public abstract boolean isLiveStream();

    public abstract Advertisement getAdvertisement();

    public abstract int getDisplayNameResId();

    public abstract String getRemoteId();

    public abstract String getSessionToken();

    public abstract boolean isVersionCompatible();

    public abstract void setSubtitleTrack(SubtitleTrack subtitleTrack);

    /** The app comes to the foreground. */
    public final void connect() {
        onConnect();
    }

    @Override
    public final State getState() {
        return state;
    }

    final void setState(State state) {
        // Any state other than ERROR clears the stored error, so getError is null except while in
        // ERROR.
        if (state != State.ERROR) {
            error = null;
        }
        if (state != this.state) {
            this.state = state;
            for (PlaybackListener listener : listeners) {
                listener.onStateChanged(state);
            }
        }
    }

    final Enum<?> getError() {
        return error;
    }

    final void setError(ConnectionError error) {
        L.warn("Remote control error: " + error);
        this.error = error;
        // The error is stored before setState so the check there keeps it; if the control was
        // already in ERROR, no state change goes out, but onRemoteError below still fires.
        setState(State.ERROR);
        for (PlaybackListener listener : listeners) {
            listener.onRemoteError();
        }
    }

    final void setVersionError(VersionError versionError) {
        L.warn("Version mismatch: " + versionError);
        this.error = versionError;
        setState(State.ERROR);
        for (PlaybackListener listener : listeners) {
            listener.onRemoteError();
        }
    }

    final void notifyVideoChanged(String videoId) {
        for (PlaybackListener listener : listeners) {
            listener.onVideoChanged(videoId);
        }
    }

    final void notifyPlayerStateChanged(RemotePlayerState playerState, String videoId) {
        for (PlaybackListener listener : listeners) {
            listener.onPlayerStateChanged(playerState, videoId);
        }
    }

    final void notifySubtitleTrackChanged(SubtitleTrack subtitleTrack) {
        for (PlaybackListener listener : listeners) {
            listener.onSubtitleTrackChanged(subtitleTrack);
        }
    }

    /** A video was asked for: the queue moves to it (or off the queue). */
    final void notifyVideoRequested(String videoId) {
        // The cursor is found again from the id rather than stepped, so any requested video sets
        // it the same way; an id outside the queue gives -1.
        queueIndex = queue.indexOf(videoId);
        for (PlaybackListener listener : listeners) {
            listener.onQueueChanged();
        }
    }

    @Override
    public final void setQueue(List<String> videoIds, List<WatchFeature> features) {
        // Copies the ids so later changes to the caller's list leave the queue alone; the cursor
        // goes to the video now playing, e.g. queue [a, b, c] while b plays gives index 1.
        queue = new ArrayList<String>(videoIds);
        queueIndex = queue.indexOf(getVideoId());
    }

    @Override
    public final boolean canSkipNext() {
        // With a queue of 3, next is allowed at index 0 or 1 but not at 2 or -1.
        return queueIndex >= 0 && queueIndex < queue.size() - 1;
    }

    @Override
    public final boolean canSkipPrevious() {
        return queueIndex > 0;
    }

    @Override
    public final void next() {
        if (canSkipNext()) {
            // Does not move queueIndex itself; in this class the cursor changes only through
            // notifyVideoRequested or setQueue.
            playVideo(queue.get(queueIndex + 1), null);
        }
    }

    @Override
    public final void previous() {
        if (canSkipPrevious()) {
            playVideo(queue.get(queueIndex - 1), null);
        }
    }

    @Override
    public final void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void notifyListener(PlaybackListener listener) {
        // Replays the current state to this one listener only, in the order state, player state,
        // video; queue and subtitle state are not replayed.
        listener.onStateChanged(state);
        listener.onPlayerStateChanged(getPlayerState(), getVideoId());
        listener.onVideoChanged(getVideoId());
    }
}
