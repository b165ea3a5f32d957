/*
 * Creates TransferItemRenderers that share this factory's context, popup menu and transferViews
 * map, and routes progress updates to the renderer currently showing a transfer.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;

import java.util.WeakHashMap;

public final class TransferRendererFactory extends RendererFactoryBase {

  final Context context;
  final AnchoredPopupMenu popupMenu;
  /**
   * Maps each Transfer to the renderer that last bound it; keys are weakly held, so entries for
   * transfers no longer referenced elsewhere can be dropped.
   */
  final WeakHashMap transferViews;

  public TransferRendererFactory(Context context, AnchoredPopupMenu popupMenu) {
    this.context = Preconditions.checkNotNull(context);
    this.popupMenu = Preconditions.checkNotNull(popupMenu);
    this.transferViews = new WeakHashMap();
  }

  @Override
  public final ItemRenderer createRenderer(View convertView, ViewGroup parent) {
    return new TransferItemRenderer(this, convertView);
  }

  public final boolean updateTransfer(Transfer transfer) {
    boolean shouldNotify = false;
    // Only running transfers are pushed; a result of true means a bound renderer was found and
    // updated in place.
    if (transfer.status != Transfer.Status.RUNNING) {
      return shouldNotify;
    } else {
      TransferItemRenderer renderer = (TransferItemRenderer) transferViews.get(transfer);
      shouldNotify = renderer != null;

      if (shouldNotify) {
        renderer.updateProgress(transfer);
      }
    }

    return shouldNotify;
  }
}
