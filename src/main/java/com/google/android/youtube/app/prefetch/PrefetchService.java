/*
 * Background service that fills the prefetch download queue and reschedules itself. The first
 * start binds DownloadService, and onSnapshotRestored loads existing prefetches, drops stale ones
 * and those of disabled sources, sets a per-source byte budget and asks for authorization.
 * PrefetchAuthCallback requests each source's videos, VideosCallback passes them to addVideos,
 * which requests each chosen stream's length, and StreamLengthCallback queues a Prefetch for each
 * positive length. The pendingRequests counter joins these asynchronous steps: when it reaches
 * zero, onTaskFinished selects, hands the result to PrefetchUpdater, sets a six-hour alarm and
 * stops.
 */
package com.google.android.youtube.app.prefetch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.StatFs;
import android.text.format.DateUtils;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.FallbackRequester;
import com.google.android.apps.youtube.core.async.HandlerCallback;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.model.Stream;
import com.google.android.apps.youtube.core.model.StreamSelection;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.player.DefaultStreamSelector;
import com.google.android.apps.youtube.core.player.MissingStreamException;
import com.google.android.apps.youtube.core.player.StreamSelector;
import com.google.android.apps.youtube.core.player.SupportedFormats;
import com.google.android.apps.youtube.core.transfer.DownloadBinder;
import com.google.android.apps.youtube.core.transfer.DownloadService;
import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.apps.youtube.core.transfer.TransferListener;
import com.google.android.apps.youtube.core.utils.Clock;
import com.google.android.apps.youtube.core.utils.DefaultClock;
import com.google.android.apps.youtube.core.utils.DeviceUtil;
import com.google.android.apps.youtube.core.utils.DisplayUtil;
import com.google.android.apps.youtube.core.utils.NetworkStatus;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.utils.ServiceBinding;
import com.google.android.apps.youtube.core.utils.Util;
import com.google.android.apps.youtube.datalib.innertube.stream.StreamInfo;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.player.AppSupportedFormats;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrefetchService extends Service implements TransferListener {

  Analytics analytics;
  AlarmManager alarmManager;
  private ServiceBinding downloadManager;
  private SharedPreferences preferences;
  PrefetchManager prefetchManager;
  PrefetchSelector selector;
  StreamSelector streamSelector;
  Requester requester;
  Handler handler;
  Clock clock;
  /**
   * Outstanding asynchronous tasks, both list fetches and stream-length requests; each callback in
   * this package finishes its task with one onTaskFinished.
   */
  int pendingRequests;
  private boolean started;
  /**
   * Set when a start command arrives during a run; that run then stops without selecting, and
   * onDestroy starts a fresh one.
   */
  boolean stopRequested;
  boolean subscriptionsEnabled;
  boolean watchLaterEnabled;
  /**
   * Candidate lists per source, filled by addPrefetch; onStartCommand creates one list for every
   * source.
   */
  Map pendingBySource;
  /**
   * Prefetches already recorded in the download snapshot; the updater compares the new selection
   * with them, and removals go through them.
   */
  Set prefetches;
  Set formats;
  private NetworkStatus networkState;
  DownloadBinder snapshot;
  GDataClient client;
  private UserAuthorizer userAuthorizer;

  void onTaskFinished() {
    // A call with no pending task fails this check, so every call must balance an earlier
    // increment.
    Preconditions.checkArgument(this.pendingRequests > 0);
    this.pendingRequests -= 1;

    if (this.pendingRequests <= 0) {
      if (this.stopRequested) {
        stopSelf();
      } else {
        Set newPrefetches = new LinkedHashSet();

        // Each source is selected separately with the same byte budget, then merged into one
        // ordered set, in which a prefetch equal by path and size is kept once.
        for (Prefetch$Source source : (Set<Prefetch$Source>) this.pendingBySource.keySet()) {
          newPrefetches.addAll(selector.select(source, (List) this.pendingBySource.get(source)));
        }

        new PrefetchUpdater(this.analytics, this.snapshot).update(newPrefetches, this.prefetches);

        L.e("Done for now, will run again later");
        Intent intent = serviceIntent(this);
        PendingIntent pending = PendingIntent.getService(this, 0, intent, 0);
        // An elapsed-realtime alarm's base must come from elapsedRealtime, not wall time. The next
        // run is six hours after now.
        this.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, this.clock.elapsedRealtime() + DateUtils.HOUR_IN_MILLIS * 6L, pending);
        // The run ends; the alarm above starts the next one.
        stopSelf();
      }
    }
  }

  /**
   * Adds preload=1 to the stream URI and appends the prefetch to its source's candidate list.
   */
  void addPrefetch(Video video, Prefetch$Source source, int index, Uri streamUri, long contentLength) {
    String path = this.prefetchManager.pathFor(video.id);
    String uri = streamUri.buildUpon().appendQueryParameter("preload", "1").build().toString();
    Prefetch prefetch = Prefetch.create(path, uri, contentLength, source, index);
    ((List) this.pendingBySource.get(source)).add(prefetch);
  }

  /**
   * Index counts list positions from 1 and advances for every video, including ones skipped for
   * missing streams, so indexes follow the original list order.
   */
  void addVideos(Iterable videos, Prefetch$Source source) {
    int index = 1;
    for (Iterator iterator = videos.iterator(); iterator.hasNext(); ) {
      Video video = (Video) iterator.next();
      try {
        List streams = new ArrayList();
        for (Stream stream : (Set<Stream>) video.streams) {
          streams.add(StreamInfo.fromStream(stream, video.duration * 1000));
        }
        // Picks one stream for the network state, display, device type and supported formats;
        // MissingStreamException skips the video.
        StreamSelection streamFormat = streamSelector.selectStream(streams, this.formats);
        StreamInfo streamInfo = streamFormat.stream;

        // Counts a task before sending the length request, and only when a prefetch path exists,
        // so the callback's onTaskFinished has an increment to balance.
        if (null != this.prefetchManager.pathFor(video.id)) {
          pendingRequests += 1;
          requester.request(streamInfo.getUri(),
              HandlerCallback.create(this.handler, new StreamLengthCallback(this, video, source, index)));
        }
      } catch (MissingStreamException e) {
        L.e("No streams found for video: " + video.id);
      } finally {
        index++;
      }
    }
  }

  private static Intent serviceIntent(Context context) {
    return new Intent(context, PrefetchService.class);
  }

  /**
   * True when either source's prefetch preference is on.
   */
  public static boolean isEnabled(Context context) {
    YouTubeApplication app = (YouTubeApplication) context.getApplicationContext();
    SharedPreferences preferences = app.getPreferences();
    return preferences.getBoolean("prefetch_subscriptions", false)
        || preferences.getBoolean("prefetch_watch_later", false);
  }

  /**
   * Path of the app's external files directory, only while external storage reports "mounted";
   * null otherwise.
   */
  public static String getPrefetchDir(Context context) {
    if (Environment.getExternalStorageState().equals("mounted")) {
      File externalFilesDir = context.getExternalFilesDir(null);
      if (externalFilesDir != null) {
        return externalFilesDir.getAbsolutePath();
      }
    }
    return null;
  }

  public static void startIfPossible(Context context) {
    if (((YouTubeApplication) context.getApplicationContext()).getConfig().isPrefetchSupported()
        && getPrefetchDir(context) != null) {
      context.startService(serviceIntent(context));
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    YouTubeApplication app = (YouTubeApplication) getApplicationContext();
    // Stops at once when prefetch isn't supported or storage is unavailable.
    if (!app.getConfig().isPrefetchSupported() || getPrefetchDir(this) == null) {
      stopSelf();
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Only the first start initializes collaborators and binds downloads, and the run goes on in
    // onSnapshotRestored; a later start only sets stopRequested. START_STICKY asks the system to
    // recreate the service if it is killed.
    if (!this.started) {
      this.started = true;
      L.e("PrefetchService started at " + new Date().toGMTString());
      YouTubeApplication application = (YouTubeApplication) getApplication();
      this.preferences = application.getPreferences();
      this.prefetchManager = application.getPrefetchManager();
      userAuthorizer = application.getUserAuthorizer();
      networkState = application.getNetworkStatus();
      client = application.getGDataClient();
      analytics = application.getAnalytics();
      streamSelector = new DefaultStreamSelector(this.networkState, DisplayUtil.getDisplaySize(this),
                    DeviceUtil.getDeviceType(this), application.getConfig().getStreamQualityConfig(), false);
      formats = application.getConfig().useExtendedFormats() ? AppSupportedFormats.EXTENDED : SupportedFormats.DEFAULT;
      handler = new Handler();
      clock = new DefaultClock();
      alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
      requester = FallbackRequester.create(application.getHttpClient(), application.getExecutor(), clock);
      prefetches = new HashSet();
      pendingBySource = new EnumMap(Prefetch$Source.class);
      for (Prefetch$Source source : Prefetch$Source.values()) {
        pendingBySource.put(source, new LinkedList());
      }
      subscriptionsEnabled = preferences.getBoolean("prefetch_subscriptions", false);
      watchLaterEnabled = preferences.getBoolean("prefetch_watch_later", false);
      // Bound after the fields above are set, since onSnapshotRestored reads them.
      downloadManager = DownloadService.bind(this, this);
    } else {
      stopRequested = true;
    }
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    L.e("PrefetchService destroyed at " + new Date().toGMTString());
    if (this.downloadManager != null) {
      this.downloadManager.unbind(this);
      this.downloadManager = null;
    }
    super.onDestroy();
    // A start that came in during this run gets a fresh full run.
    if (this.stopRequested) {
      startIfPossible(getApplication());
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public final void onSnapshotRestored() {
    L.e("Download snapshot restored");
    // Listening ends after the first snapshot, since the transfers are needed once per run.
    snapshot = (DownloadBinder) downloadManager.getBinder();
    Map transfers = snapshot.getTransfers();
    snapshot.removeListener(this);

    String dirPath = getPrefetchDir(this);
    if (dirPath != null) {
      StatFs stats = new StatFs(dirPath);

      // Total size of the external storage.
      long totalSize = 1L * stats.getBlockCount() * stats.getBlockSize();

      // Free space plus the space already taken by existing prefetches.
      long prefetchesSize = 1L * stats.getAvailableBlocks() * stats.getBlockSize();
      // Each transfer's file length is added back to free space, stale ones included; stale
      // transfers are deleted and the rest become Prefetch records.
      for (Iterator i = transfers.values().iterator(); i.hasNext(); ) {
        Transfer transfer = (Transfer) i.next();
        File file = new File(transfer.filePath);
        prefetchesSize += file.length();
        if (Prefetch.isStale(transfer.filePath)) {
          snapshot.deleteTransfer(transfer.filePath);
        } else {
          Prefetch prefetch = Prefetch.fromTransfer(transfer);
          prefetches.add(prefetch);
        }
      }

      // Use at most 1 GB or half the storage, and leave 128 MB free.
      long maxPrefetchSize = Math.min(Math.min(
          1073741824L, totalSize / 2),
          prefetchesSize - 134217728L);

      // The maximum allowed size is divided by the number of enabled sources.
      int numSources = (! subscriptionsEnabled ? 0 : 1) + (! watchLaterEnabled ? 0 : 1);
      // With no source enabled, every recorded prefetch is deleted and the run ends.
      if (numSources == 0) {
        clearPrefetches();
        stopSelf();
      } else {
        // Prefetches of a disabled source are deleted and dropped from the current set.
        if (! subscriptionsEnabled) {
          removeSource(Prefetch$Source.SUBSCRIPTION);
        }

        if (! watchLaterEnabled) {
          removeSource(Prefetch$Source.WATCH_LATER);
        }

        // Each source gets an equal share capped at half the 1 GB limit; e.g. 16 GB total, 3 GB
        // free and 0.5 GB of prefetches give min(1 GB, 8 GB, 3.5 GB − 128 MB) = 1 GB, so two
        // sources get 512 MB each, and one source also gets 512 MB.
        maxPrefetchSize = Math.min(maxPrefetchSize / numSources, 536870912L);
        // A negative budget, when free plus prefetch space is under 128 MB, becomes 0, so nothing
        // is selected.
        selector = new PrefetchSelector(Math.max(0, maxPrefetchSize));
        // Without a connection or when Util disallows prefetch, the run stops without setting the
        // next alarm.
        if (this.networkState.isConnected() && Util.isPrefetchAllowed(this)) {
          userAuthorizer.authorize(new PrefetchAuthCallback(this));
        } else {
          stopSelf();
        }
      }
    }
  }

  private void removeSource(final Prefetch$Source source) {
    // Removing through the iterator keeps the loop valid while entries are dropped.
    final Iterator i = prefetches.iterator();
    while (i.hasNext()) {
      final Prefetch prefetch = (Prefetch) i.next();
      if (prefetch.source == source) {
        snapshot.deleteTransfer(prefetch.path);
        i.remove();
      }
    }
  }

  final void clearPrefetches() {
    // Needs snapshot from onSnapshotRestored; each recorded transfer is deleted, then the set is
    // emptied.
    Iterator i = prefetches.iterator();
    while (i.hasNext()) {
      Prefetch prefetch = (Prefetch) i.next();
      snapshot.deleteTransfer(prefetch.path);
    }
    prefetches.clear();
  }

  /**
   * Registered only to receive the snapshot; individual transfer events are ignored.
   */
  @Override
  public final void onTransferStatusChanged(Transfer transfer)
  {
  }

  @Override
  public final void onTransferProgress(Transfer transfer)
  {
  }

  @Override
  public final void onTransferUpdated(Transfer transfer)
  {
  }

  @Override
  public final void onTransferRemoved(Transfer transfer)
  {
  }

  @Override
  public final void onTransferAdded(Transfer transfer)
  {
  }

}
