package com.google.android.apps.youtube.core.transfer;

/**
 * Told on the main thread about the transfers of a {@link DownloadBinder}.
 */
public interface TransferListener {

  /** The binder holds its transfers; called once, when the listener is added. */
  void onSnapshotRestored();

  void onTransferAdded(Transfer transfer);

  void onTransferRemoved(Transfer transfer);

  void onTransferStatusChanged(Transfer transfer);

  /** The transfer's totalBytes became known. */
  void onTransferUpdated(Transfer transfer);

  void onTransferProgress(Transfer transfer);
}
