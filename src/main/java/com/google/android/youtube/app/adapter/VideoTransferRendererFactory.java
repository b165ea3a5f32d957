/*
 * Combines a video renderer factory with a TransferRendererFactory: each row gets one renderer of
 * each kind over the same view, wrapped in a VideoTransferRenderer. Progress updates go to the
 * transfer factory, where its renderers register when they bind.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.apps.youtube.core.utils.Preconditions;

public final class VideoTransferRendererFactory extends RendererFactoryBase {

  private final RendererFactory videoRenderers;
  private final TransferRendererFactory transferRenderers;

  public VideoTransferRendererFactory(RendererFactory videoRendererFactory,
      TransferRendererFactory transferRendererFactory) {
    // A null factory fails here with the given message.
    this.videoRenderers = Preconditions.checkNotNull(videoRendererFactory, "videoRendererFactory cannot be null");
    this.transferRenderers = Preconditions.checkNotNull(transferRendererFactory, "transferRendererFactory cannot be null");
  }

  @Override
  public final ItemRenderer createRenderer(View convertView, ViewGroup parent) {
    return new VideoTransferRenderer(this, convertView, parent, videoRenderers.createRenderer(convertView, parent), transferRenderers.createRenderer(convertView, parent));
  }

  public final boolean updateTransfer(Transfer transfer) {
    return transferRenderers.updateTransfer(transfer);
  }
}
