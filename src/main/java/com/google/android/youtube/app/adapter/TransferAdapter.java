/*
 * List adapter for video-or-transfer items that pushes transfer progress into bound rows and, when
 * a row took the update, swaps in a fresh item for each matching entry.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;

import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.youtube.app.ui.VideoOrTransferItem;

public final class TransferAdapter extends RendererListAdapter {

  private final VideoTransferRendererFactory transferRenderers;

  public TransferAdapter(Context context, int resId, VideoTransferRendererFactory transferFactory) {
    super(context, resId, transferFactory);
    this.transferRenderers = transferFactory;
  }

  @SuppressWarnings("unchecked")
  public final boolean updateTransfer(Transfer transfer) {
    boolean shouldNotify = transferRenderers.updateTransfer(transfer);

    if (shouldNotify) {
      VideoOrTransferItem videoOrTransferItem = VideoOrTransferItem.fromTransfer(transfer);
      // Every equal item is replaced, not just the first; matching uses equals against an item
      // built from the transfer.
      for (int i = 0; i < getCount(); i++) {
        VideoOrTransferItem item = (VideoOrTransferItem) getItem(i);
        if (item.equals(videoOrTransferItem)) {
          setItemAt(i, videoOrTransferItem);
        }
      }
    }

    return shouldNotify;
  }
}
