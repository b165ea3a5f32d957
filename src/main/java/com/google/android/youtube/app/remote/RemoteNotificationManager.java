/*
 * Builds and posts the single ongoing notification, id 1000, for the video playing on a remote
 * screen. update stores the video, title, thumbnail, state and screen name, and posts only when
 * the video, state or screen changes. updateState reposts the stored values with a new state, and
 * clear forgets them and removes the notification. On Jelly Bean and later, an expanded view adds
 * previous, play/pause and next buttons whose broadcasts are received by the controller's
 * RemoteActionReceiver.
 */
package com.google.android.youtube.app.remote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.utils.Util;
import com.google.android.youtube.R;
import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.app.fragments.navigation.WatchDescriptor;
import com.google.android.youtube.app.remote.RemoteControl.RemotePlayerState;

/**
 * Manages creating notifications for remote activity.
 */
final class RemoteNotificationManager {

  final RemoteControlController owner;
  private final NotificationManager notificationManager;

  /**
   * Values of the last posted notification, reused by updateState.
   */
  private String videoId;
  private RemotePlayerState playerState;
  private String screenName;
  private String title;
  private Bitmap thumbnail;

  public RemoteNotificationManager(RemoteControlController owner) {
    this.owner = owner;
    notificationManager = (NotificationManager) owner.context.getSystemService(
        Context.NOTIFICATION_SERVICE);
  }

  public void updateState(RemotePlayerState newState) {
    // Nothing is posted after clear or before the first update, because both leave videoId, title
    // and screenName null.
    if (videoId != null && title != null && screenName != null) {
      this.playerState = newState;
      Notification notification = buildNotification(videoId, title, thumbnail, newState,
          screenName);
      notificationManager.notify(1000, notification);
    }
  }

  public void update(String videoId, String title, Bitmap thumbnail,
      RemotePlayerState newState, String screenName) {
    if (videoId != null && newState != null && screenName != null) {
      // Title and thumbnail are not compared, so a call that changes only them is ignored and the
      // old ones are kept; an example is the same video, state and screen with a newly loaded
      // thumbnail.
      if (!videoId.equals(this.videoId) || !newState.equals(this.playerState)
            || !screenName.equals(this.screenName)) {
        this.videoId = videoId;
        this.title = title;
        this.thumbnail = thumbnail;
        this.playerState = newState;
        this.screenName = screenName;

        Notification notification = buildNotification(videoId, title, thumbnail, newState,
            screenName);
        notificationManager.notify(1000, notification);
      }
    }
  }

  private Notification buildNotification(String videoId, String title, Bitmap thumbnail,
      RemotePlayerState newState, String screenName) {
    long now = System.currentTimeMillis();
    // The simple notification view
    RemoteViews simpleView =
        new RemoteViews(owner.context.getPackageName(), R.layout.remote_notification);
    simpleView.setTextViewText(R.id.title, title);
    simpleView.setTextViewText(R.id.playing_on, getNowString(screenName));
    if (thumbnail != null && !thumbnail.isRecycled()) {
      simpleView.setImageViewBitmap(R.id.thumbnail, thumbnail);
    }

    // Create the content intent
    WatchDescriptor watchIntent = WatchDescriptor.create(videoId, false,
        WatchFeature.REMOTE_QUEUE, false, true);
    // Tapping the notification opens WatchWhileActivity for this video with the remote queue
    // feature; CLEAR_TOP closes any activities above an existing instance.
    Intent intent = new Intent(owner.context, WatchWhileActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("watch", watchIntent);
    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the extras
    // always name the latest video.
    PendingIntent contentIntent = PendingIntent.getActivity(owner.context, 0, intent,
        PendingIntent.FLAG_CANCEL_CURRENT);

    // Create the notification builder and assign the content view and the pending intent
    NotificationCompat.Builder builder = new NotificationCompat.Builder(owner.context)
        .setSmallIcon(R.drawable.ic_stat_remote)
        .setOngoing(true)
        .setContent(simpleView)
        .setContentIntent(contentIntent);

    // The builder marks the notification ongoing, so the user cannot dismiss it; it is removed by
    // clear. The big view may be null when the controller has no remote control.
    Notification notification = builder.getNotification();
    if (Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // If the platform supports big views then create the big view
      RemoteViews bigView = createBigNotificationContentViewJB(title, thumbnail, newState,
          screenName);
      notification.bigContentView = bigView;
    }

    if (Util.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
      notification.contentView = simpleView;
    }

    return notification;
  }

  /**
   * Creates the expanded content view for V16+, or null without a remote control.
   */
  private RemoteViews createBigNotificationContentViewJB(String title,
      Bitmap thumbnail, RemotePlayerState remotePlayerState,
      String screenName) {
    RemoteViews bigView = null;
    RemoteControl remoteControl = owner.remoteControl;
    if (remoteControl != null) {
      bigView = new RemoteViews(owner.context.getPackageName(), R.layout.remote_notification_expanded);
      bigView.setTextViewText(R.id.title, title);
      bigView.setTextViewText(R.id.playing_on, getNowString(screenName));

      setButtonAction(bigView, R.id.next, "com.google.android.youtube.action.remote_next");
      setButtonAction(bigView, R.id.previous, "com.google.android.youtube.action.remote_prev");
      setButtonAction(bigView, R.id.play_pause,
          "com.google.android.youtube.action.remote_playpause");

      // The button shows a pause icon only while PLAYING, and a play icon in every other state.
      switch (remotePlayerState) {
        case PLAYING:
          bigView.setImageViewResource(R.id.play_pause, R.drawable.ic_pause);
          break;
        case PAUSED:
          bigView.setImageViewResource(R.id.play_pause, R.drawable.ic_play);
          break;
        default:
          bigView.setImageViewResource(R.id.play_pause, R.drawable.ic_play);
          break;
      }

      if (remoteControl != null) {
        // Previous and next are enabled from the control's queue at build time; onQueueChanged
        // calls updateState to rebuild them.
        bigView.setBoolean(R.id.previous, "setEnabled", remoteControl.canSkipPrevious());
        bigView.setBoolean(R.id.next, "setEnabled", remoteControl.canSkipNext());
      }

      if (thumbnail != null && !thumbnail.isRecycled()) {
        bigView.setImageViewBitmap(R.id.thumbnail, thumbnail);
      }
    }

    return bigView;
  }

  /**
   * The thumbnail field is kept, but updateState cannot post again until update has set a new
   * video along with a new thumbnail.
   */
  public void clear() {
    videoId = null;
    playerState = null;
    title = null;
    screenName = null;
    notificationManager.cancel(1000);
  }

  private void setButtonAction(RemoteViews targetView, int buttonId, String action) {
    // All three buttons use request code 0; their different actions keep the pending intents
    // apart, and FLAG_UPDATE_CURRENT reuses an existing one for the same action.
    PendingIntent pendingIntent = PendingIntent.getBroadcast(owner.context, 0,
        new Intent(action), PendingIntent.FLAG_UPDATE_CURRENT);
    targetView.setOnClickPendingIntent(buttonId, pendingIntent);
  }

  private CharSequence getNowString(String screenName) {
    if (owner.remoteControl != null && owner.remoteControl.getScreen() != null) {
      // The screen name is HTML-escaped before it goes into the HTML string resource, so
      // characters such as < or & show as text instead of being parsed as markup.
      return Html.fromHtml(owner.resources.getString(R.string.remote_playing_on, TextUtils.htmlEncode(screenName)));
    }

    // Without a screen, the "playing on" line is left empty.
    L.warn("We should be connected to a screen, but the value is null");
    return "";
  }

}
