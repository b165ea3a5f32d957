package com.google.android.apps.youtube.core.transfer;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.utils.ServiceBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads each transfer's networkUri into its filePath over HTTP, one at a time, at most at the
 * rate (bytes per second) in the preference "download_max_rate" when one is set. It keeps itself
 * started while transfers wait, and its {@link DownloadBinder} holds them and tells the listeners.
 */
public class DownloadService extends Service {

  DownloadBinder binder;
  private Handler handler;
  private ExecutorService executor;
  private SharedPreferences preferences;
  private int pending;

  /**
   * Binds the service; once connected, the listener is added to its binder, which calls
   * onSnapshotRestored.
   */
  public static ServiceBinding bind(Context context, final TransferListener listener) {
    ServiceBinding binding = new ServiceBinding() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {
        super.onServiceConnected(name, service);
        // A host that runs no service (a test) connects with no binder: nothing to listen to.
        if (service != null) {
          ((DownloadBinder) service).addListener(listener);
        }
      }
    };
    context.bindService(new Intent(context, DownloadService.class), binding, BIND_AUTO_CREATE);
    return binding;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    handler = new Handler();
    executor = Executors.newSingleThreadExecutor();
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    binder = new DownloadBinder(this, new File(getFilesDir(), snapshotName()));
    // Downloads cut short by the end of the last process start again.
    for (Transfer transfer : binder.transfers.values()) {
      if (transfer.status == Transfer.Status.PENDING || transfer.status == Transfer.Status.RUNNING) {
        transfer.status = Transfer.Status.PENDING;
        enqueue(transfer);
      }
    }
  }

  /** The file in the app's files dir that the transfers are saved to. */
  String snapshotName() {
    return "transfers";
  }

  @Override
  public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override
  public void onDestroy() {
    executor.shutdownNow();
    super.onDestroy();
  }

  void enqueue(final Transfer transfer) {
    pending++;
    startService(new Intent(this, getClass()));
    executor.execute(new Runnable() {
      @Override
      public void run() {
        download(transfer);
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (--pending == 0) {
              stopSelf();
            }
          }
        });
      }
    });
  }

  /**
   * Runs on the download thread. A transfer deleted meanwhile is left as it is.
   */
  void download(Transfer transfer) {
    if (binder.transfers.get(transfer.filePath) != transfer) {
      return;
    }
    File file = new File(transfer.filePath);
    HttpURLConnection connection = null;
    try {
      transfer.bytesTransferred = 0;
      post(DownloadBinder.STATUS_CHANGED, transfer, Transfer.Status.RUNNING);
      connection = (HttpURLConnection) new URL(transfer.networkUri).openConnection();
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + connection.getResponseCode() + " for " + transfer.networkUri);
      }
      if (connection.getContentLength() > 0) {
        transfer.totalBytes = connection.getContentLength();
        post(DownloadBinder.UPDATED, transfer, null);
      }
      file.getParentFile().mkdirs();
      InputStream in = connection.getInputStream();
      OutputStream out = new FileOutputStream(file);
      try {
        byte[] buffer = new byte[8192];
        for (int n, chunks = 1; (n = in.read(buffer)) != -1; chunks++) {
          if (binder.transfers.get(transfer.filePath) != transfer) {
            return;
          }
          out.write(buffer, 0, n);
          transfer.bytesTransferred += n;
          // Each chunk waits as long as it would take at the cap, so the rate stays below it.
          int maxRate = preferences.getInt("download_max_rate", 0);
          if (maxRate > 0) {
            Thread.sleep(n * 1000L / maxRate);
          }
          if (chunks % 16 == 0) {
            post(DownloadBinder.PROGRESS, transfer, null);
          }
        }
      } finally {
        out.close();
        in.close();
      }
      transfer.totalBytes = transfer.bytesTransferred;
      post(DownloadBinder.STATUS_CHANGED, transfer, Transfer.Status.COMPLETED);
    } catch (IOException e) {
      L.warn("Download failed: " + transfer.networkUri, e);
      file.delete();
      post(DownloadBinder.STATUS_CHANGED, transfer, Transfer.Status.FAILED);
    } catch (InterruptedException e) {
      // The service is going away; the transfer starts again with the next process.
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  /**
   * Sets the status (when given) and tells the listeners on the main thread, unless the transfer
   * was deleted meanwhile.
   */
  void post(final int event, final Transfer transfer, final Transfer.Status status) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (binder.transfers.get(transfer.filePath) == transfer) {
          if (status != null) {
            transfer.status = status;
          }
          binder.notifyListeners(event, transfer);
        }
      }
    });
  }
}
