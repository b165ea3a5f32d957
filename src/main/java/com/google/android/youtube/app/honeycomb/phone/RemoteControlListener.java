/*
 * Watches the remote control during automatic pairing and decides where to go next. Reaching
 * CONNECTED schedules message 10000 on the activity's handler one second later, and PairingHandler
 * turns that message into post-pairing navigation. A non-null video change before then cancels the
 * message and opens the video from the remote queue instead. Queue, error, player state and
 * subtitle events are ignored.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.os.Message;

import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.app.remote.PlaybackListener;
import com.google.android.youtube.app.remote.RemoteControl;

final class RemoteControlListener
    implements PlaybackListener
{

    private RemoteControlListener(AutomaticPairingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    RemoteControlListener(AutomaticPairingActivity activity, byte byte0)
    {
        this(activity);
    }

    @Override
    public final void onQueueChanged()
    {
    }

    @Override
    public final void onRemoteError()
    {
    }

    @Override
    public final void onPlayerStateChanged(RemoteControl.RemotePlayerState state, String videoId)
    {
    }

    @Override
    public final void onStateChanged(RemoteControl.State state)
    {
        // Calling equals on the constant also copes with a null state.
        if (RemoteControl.State.CONNECTED.equals(state))
        {
            // Moves on to post-pairing shortly after connecting, unless a video starts first
            Message message = Message.obtain(activity.handler, 10000);
            // Each CONNECTED event queues one more message, so repeated connects before handling
            // can leave several pending.
            activity.handler.sendMessageDelayed(message, 1000L);
        }
    }

    @Override
    public final void onSubtitleTrackChanged(SubtitleTrack subtitleTrack)
    {
    }

    @Override
    public final void onVideoChanged(String videoId)
    {
        if (videoId != null)
        {
            activity.analytics.trackEvent("MDXPushNotificationPairingSuccessful", "NavigateToWatch");
            // Dropping the pending message keeps PairingHandler from also navigating to
            // post-pairing.
            activity.handler.removeMessages(10000);
            activity.navigator = activity.getNavigator();
            activity.navigator.clearTop();
            activity.navigator.watchVideo(videoId, false, WatchFeature.REMOTE_QUEUE);
        }
    }

    final AutomaticPairingActivity activity;
}
