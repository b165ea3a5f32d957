package com.google.android.apps.youtube.core.transfer;

import android.os.Binder;
import android.os.Bundle;

import com.google.android.apps.youtube.core.L;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The transfers of the {@link DownloadService}, keyed by file path, and the listeners told about
 * them. Called on the main thread. Every change is saved to the snapshot file, from which the
 * transfers are restored when the service is created again.
 */
public final class DownloadBinder extends Binder {

  static final int ADDED = 0;
  static final int REMOVED = 1;
  static final int STATUS_CHANGED = 2;
  static final int UPDATED = 3;
  static final int PROGRESS = 4;

  private final DownloadService service;
  private final File snapshotFile;
  final Map<String, Transfer> transfers = new ConcurrentHashMap<String, Transfer>();
  private final Set<TransferListener> listeners = new LinkedHashSet<TransferListener>();

  DownloadBinder(DownloadService service, File snapshotFile) {
    this.service = service;
    this.snapshotFile = snapshotFile;
    restore();
  }

  /**
   * A copy of the transfers by file path, so callers may delete while walking it.
   */
  public Map<String, Transfer> getTransfers() {
    return new HashMap<String, Transfer>(transfers);
  }

  /**
   * The transfers are restored before the binder is handed out, so the listener is told at once.
   */
  public void addListener(TransferListener listener) {
    listeners.add(listener);
    listener.onSnapshotRestored();
  }

  public void removeListener(TransferListener listener) {
    listeners.remove(listener);
  }

  /**
   * Queues a download of networkUri into filePath. A transfer already held for the path is kept,
   * unless it failed; then it starts again.
   */
  public void addTransfer(String filePath, String networkUri, Bundle properties) {
    Transfer old = transfers.get(filePath);
    if (old != null && old.status != Transfer.Status.FAILED) {
      return;
    }
    Transfer transfer = new Transfer(filePath, networkUri, properties, Transfer.Status.PENDING);
    transfers.put(filePath, transfer);
    save();
    notifyListeners(ADDED, transfer);
    service.enqueue(transfer);
  }

  /**
   * Forgets the transfer of the path, which stops its download, and deletes the file.
   */
  public void deleteTransfer(String filePath) {
    Transfer transfer = transfers.remove(filePath);
    new File(filePath).delete();
    if (transfer != null) {
      save();
      notifyListeners(REMOVED, transfer);
    }
  }

  void notifyListeners(int event, Transfer transfer) {
    if (event == STATUS_CHANGED) {
      save();
    }
    for (TransferListener listener : new ArrayList<TransferListener>(listeners)) {
      switch (event) {
        case ADDED: listener.onTransferAdded(transfer); break;
        case REMOVED: listener.onTransferRemoved(transfer); break;
        case STATUS_CHANGED: listener.onTransferStatusChanged(transfer); break;
        case UPDATED: listener.onTransferUpdated(transfer); break;
        default: listener.onTransferProgress(transfer); break;
      }
    }
  }

  /**
   * Writes each transfer with its long, int and string properties.
   */
  private void save() {
    try {
      DataOutputStream out = new DataOutputStream(new FileOutputStream(snapshotFile));
      try {
        out.writeInt(transfers.size());
        for (Transfer transfer : transfers.values()) {
          out.writeUTF(transfer.filePath);
          out.writeUTF(transfer.networkUri);
          out.writeUTF(transfer.status.name());
          out.writeLong(transfer.totalBytes);
          out.writeLong(transfer.bytesTransferred);
          Set<String> keys = transfer.properties.keySet();
          out.writeInt(keys.size());
          for (String key : keys) {
            Object value = transfer.properties.get(key);
            out.writeUTF(key);
            out.writeChar(value instanceof Long ? 'J' : value instanceof Integer ? 'I' : 'S');
            out.writeUTF(String.valueOf(value));
          }
        }
      } finally {
        out.close();
      }
    } catch (IOException e) {
      L.error("Could not save transfers", e);
    }
  }

  private void restore() {
    if (!snapshotFile.exists()) {
      return;
    }
    try {
      DataInputStream in = new DataInputStream(new FileInputStream(snapshotFile));
      try {
        for (int count = in.readInt(); count > 0; count--) {
          String filePath = in.readUTF();
          String networkUri = in.readUTF();
          Transfer.Status status = Transfer.Status.valueOf(in.readUTF());
          long totalBytes = in.readLong();
          long bytesTransferred = in.readLong();
          Bundle properties = new Bundle();
          for (int keys = in.readInt(); keys > 0; keys--) {
            String key = in.readUTF();
            char type = in.readChar();
            String value = in.readUTF();
            if (type == 'J') {
              properties.putLong(key, Long.parseLong(value));
            } else if (type == 'I') {
              properties.putInt(key, Integer.parseInt(value));
            } else {
              properties.putString(key, value);
            }
          }
          Transfer transfer = new Transfer(filePath, networkUri, properties, status);
          transfer.totalBytes = totalBytes;
          transfer.bytesTransferred = bytesTransferred;
          transfers.put(filePath, transfer);
        }
      } finally {
        in.close();
      }
    } catch (IOException e) {
      L.error("Could not restore transfers", e);
    }
  }
}
