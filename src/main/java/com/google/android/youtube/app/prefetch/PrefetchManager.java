/*
 * Tracks the downloads made by the prefetch service so that playback can use local files. A
 * session id kept in preferences puts every prefetch under external dir/session/videoId, and on a
 * new session cleanOldPrefetches deletes everything else there on a CleanupThread. Once
 * bindDownloads connects to DownloadService, the status, removal, addition and snapshot callbacks
 * call refresh. refresh reloads the transfer map, updates the downloading flag, may show the
 * not-used notice and notifies listeners. Screen state, read here at construction and later
 * through ScreenStateReceiver, decides the download rate written to preferences.
 */
package com.google.android.youtube.app.prefetch;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.RemoteViews;

import com.google.innertube.player.proto.messages.FormatMessage;
import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.model.StreamSelection;
import com.google.android.apps.youtube.core.transfer.DownloadBinder;
import com.google.android.apps.youtube.core.transfer.DownloadService;
import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.apps.youtube.core.transfer.Transfer.Status;
import com.google.android.apps.youtube.core.transfer.TransferListener;
import com.google.android.apps.youtube.core.utils.Clock;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.utils.ServiceBinding;
import com.google.android.apps.youtube.datalib.innertube.stream.StreamInfo;
import com.google.android.youtube.R;
import com.google.android.youtube.app.YouTubeConfig;
import com.google.android.youtube.app.compat.PreferencesCompat;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class PrefetchManager implements TransferListener {

  final Context context;
  private final Set listeners;
  private final SharedPreferences preferences;
  /**
   * Both the time since the last notice and the time since the last local playback must exceed
   * this before the not-used notice is shown again.
   */
  private final long notUsedIntervalMs;
  
  /**
   * Names the per-session subdirectory; kept in preferences so it stays the same across restarts.
   */
  private final long sessionId;
  /**
   * True only when this construction created the session id; cleanOldPrefetches runs only then.
   */
  private final boolean newSession;
  
  private final NotificationManager notificationManager;
  private final ScreenStateReceiver screenReceiver;
  
  private ServiceBinding downloadManager;
  private DownloadBinder snapshot;
  /**
   * Null until the first refresh; getters read it without locking, and volatile makes the map last
   * assigned by refresh visible to them.
   */
  private volatile Map transfers;
  private boolean downloading;

  public PrefetchManager(Context context, SharedPreferences preferences, Clock clock, YouTubeConfig appSettings) {
    this.context = Preconditions.checkNotNull(context);
    this.preferences = Preconditions.checkNotNull(preferences);
    Preconditions.checkNotNull(appSettings);
    
    this.notUsedIntervalMs = appSettings.getPrefetchNotUsedIntervalMillis();
    this.listeners = new HashSet();
    // A stored 0 means no session yet, so the current clock time becomes the id and is written
    // back.
    long sessionId = preferences.getLong("prefetch_session_id", 0L);
    if (sessionId == 0L) {
      this.sessionId = clock.currentTimeMillis();
      this.newSession = true;
      PreferencesCompat.edit(preferences).putLong("prefetch_session_id", this.sessionId).apply();
    } else {
      this.sessionId = sessionId;
      this.newSession = false;
    }
    
    this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    // A screen that is on gets the lower rate, the same one ScreenStateReceiver sets on
    // USER_PRESENT; a screen that is off, or a missing PowerManager, gets the higher rate.
    if (powerManager != null && powerManager.isScreenOn()) {
      setLowRate();
    } else {
      setHighRate();
    }

    // The receiver keeps the rate in step with later screen changes.
    this.screenReceiver = new ScreenStateReceiver(this);
    this.screenReceiver.register();
  }

  public final void bindDownloads() {
    // Binds only once; later calls keep the existing binding.
    if (downloadManager == null) {
      this.downloadManager = DownloadService.bind(this.context, this);
    }
  }

  public final void addListener(PrefetchListener listener) {
    this.listeners.add(listener);
    // A listener added after the first refresh is told at once instead of waiting for the next
    // transfer event.
    if (this.transfers != null) {
      listener.onChanged();
    }
  }

  public final void removeListener(PrefetchListener listener) {
    this.listeners.remove(listener);
  }

  /**
   * Returns null until transfers are loaded, or when the video's transfer is missing, not
   * COMPLETED or stale; otherwise it returns a selection that plays the local file.
   */
  public final StreamSelection getPrefetchedStream(String videoId) {
    StreamSelection streamFormat;
    if (this.transfers == null) {
      streamFormat = null;
    } else {
      // The map is looked up by the same path that pathFor builds when prefetches are queued.
      String pathName = pathFor(videoId);
      Transfer transfer = (Transfer) this.transfers.get(pathName);
      if (transfer == null || transfer.status != Transfer.Status.COMPLETED || Prefetch.isStale(transfer.filePath)) {
        streamFormat = null;
      } else {
        Uri uri = Uri.fromFile(new File(transfer.filePath));
        long size = transfer.totalBytes;

        // The local file URI becomes the stream URL and the transfer's total bytes its content
        // length.
        FormatMessage stream = new FormatMessage().setItag(0).setMimeType("unknown").setUrl(uri.toString()).setContentLength(size);
        StreamInfo streamInfo = new StreamInfo(stream, videoId, 0);
        streamFormat = new StreamSelection(streamInfo);
        // Handed out for playback: the "not used" notice counts from here.
        PreferencesCompat.edit(preferences).putLong("prefetch_last_local_playback_time", System.currentTimeMillis()).apply();
      }
    }
    return streamFormat;
  }

  public final Transfer.Status getStatus(String videoId) {
    Transfer.Status status = null;
    if (this.transfers != null) {
      String path = pathFor(videoId);
      // Staleness is checked on the computed path; null means not loaded, not prefetched, or
      // stale.
      if (this.transfers.containsKey(path) && ! Prefetch.isStale(path)) {
        status = ((Transfer) this.transfers.get(path)).status;
      }
    }
    return status;
  }

  @Override
  public final void onSnapshotRestored() {
    refresh();
  }

  @Override
  public final void onTransferProgress(Transfer transfer) {
  }

  @Override
  public final void onTransferUpdated(Transfer transfer) {
  }

  @Override
  public final void onTransferStatusChanged(Transfer transfer) {
    refresh();
  }

  @Override
  public final void onTransferRemoved(Transfer transfer) {
    refresh();
  }
  
  @Override
  public final void onTransferAdded(Transfer transfer) {
    refresh();
  }

  /**
   * Replaces the cached map with the download binder's current transfers; bindDownloads must have
   * run first, since downloadManager is read here.
   */
  private void refresh() {
    snapshot = (DownloadBinder) this.downloadManager.getBinder();
    transfers = snapshot.getTransfers();
    boolean running = false;
    // Downloading is true if any transfer is RUNNING; the loop stops at the first one.
    Iterator iterator = this.transfers.values().iterator();
    while (iterator.hasNext()) {
      Transfer transfer = (Transfer) iterator.next();
      if (transfer.status == Transfer.Status.RUNNING) {
        running = true;
        break;
      }
    }
    this.downloading = running;
    if (this.downloading) {
      long currentTime = System.currentTimeMillis();
      long lastNotUsedMs = this.preferences.getLong("prefetch_last_not_used_notification_time", 0L);
      // The first refresh seen while downloading only records the time, which starts the interval.
      if (lastNotUsedMs == 0L) {
        PreferencesCompat.edit(this.preferences).putLong("prefetch_last_not_used_notification_time", currentTime).apply();
      } else if (currentTime - lastNotUsedMs > notUsedIntervalMs
          && currentTime - this.preferences.getLong("prefetch_last_local_playback_time", 0L) > notUsedIntervalMs) {
        // Both ages must exceed the interval, and a playback time never set reads as 0 and so
        // counts as long ago; e.g. interval 10, now 100, last notice 85 and last playback 95 give
        // 15 > 10 but 5 ≤ 10, so nothing is shown.
        showNotUsedNotification();
      }
    }
    for (PrefetchListener listener : (Set<PrefetchListener>) this.listeners) {
      listener.onChanged();
    }
  }

  /**
   * Posts an auto-cancelling notice whose tap opens the prefetch settings screen when that class
   * can be loaded by reflection, else a MAIN intent limited to this package; the stored notice
   * time is then reset so the interval starts over.
   */
  private void showNotUsedNotification() {
    Notification notification = new Notification(R.drawable.ic_notification, context.getString(R.string.prefetch_not_used_notification), System.currentTimeMillis());
    notification.flags |= Notification.FLAG_AUTO_CANCEL;
    notification.contentView = new RemoteViews(context.getPackageName(), R.layout.prefetch_not_used_notification);
    
    String className = "com.google.android.youtube.app.honeycomb.SettingsActivity$PrefetchPrefsFragment";
    Intent settingIntent = new Intent(Intent.ACTION_MAIN);
    settingIntent.setPackage(context.getPackageName());
    try {
      Class<?> clazz = Class.forName(className);
      Method method = clazz.getMethod("createIntent", Context.class);
      settingIntent = (Intent) method.invoke(clazz, context);
    } catch (Exception e) {
      // fall back to the app's main intent
    }
    
    notification.contentIntent = PendingIntent.getActivity(context, 0 /* requestCode */, settingIntent, 0);
    notificationManager.notify(1001, notification);
    PreferencesCompat.edit(this.preferences).putLong("prefetch_last_not_used_notification_time", System.currentTimeMillis()).apply();
  }

  public final boolean isDownloading() {
    return this.downloading;
  }

  /**
   * Returns null while external storage is unavailable; addVideos checks for null before queuing a
   * request.
   */
  public final String pathFor(String videoId) {
    String externalDir = PrefetchService.getPrefetchDir(this.context);
    if (externalDir == null) {
      return null;
    }
    return externalDir + File.separator + this.sessionId + File.separator + videoId;
  }

  /**
   * Runs only for a brand-new session, so old session directories are removed once per session id.
   */
  public final void cleanOldPrefetches() {
    String externalDir = PrefetchService.getPrefetchDir(this.context);
    if (externalDir != null && this.newSession) {
      L.e("cleaning prefetches");
      new CleanupThread(this, externalDir).start();
    }
  }

  /**
   * Deletes every entry in dir except one named after the current session id; subdirectories are
   * emptied first because File.delete fails on a non-empty directory. The name check applies at
   * every level, so a nested entry with the session's name is kept as well.
   */
  final void deleteStale(File dir) {
    File[] files = dir.listFiles();

    for (File file : files) {
      if (!String.valueOf(this.sessionId).equals(file.getName())) {
        if (file.isDirectory()) {
          deleteStale(file);
        }
        file.delete();
      }
    }
  }

  /**
   * Stores the lower of the two download_max_rate values, the one used while the user is at the
   * device.
   */
  final void setLowRate() {
    PreferencesCompat.edit(this.preferences).putInt("download_max_rate", 131072).apply();
  }

  /**
   * Stores the higher download_max_rate value, used while the screen is off.
   */
  final void setHighRate() {
    PreferencesCompat.edit(this.preferences).putInt("download_max_rate", 262144).apply();
  }
}
