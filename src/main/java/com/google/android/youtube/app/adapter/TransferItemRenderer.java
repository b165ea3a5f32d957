/*
 * Binds a Transfer to an upload row: the title, uploader, thumbnail, size, progress bar and status
 * text, plus the action view tied to the shared popup menu. render records in the factory's
 * transferViews map which renderer shows which transfer, so TransferRendererFactory.updateTransfer
 * can later call updateProgress on just that renderer without rebinding the row. updateProgress
 * also enables or disables the action view and closes the popup when the action is disabled.
 */
package com.google.android.youtube.app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Formatter;
import android.util.FloatMath;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.youtube.R;
import com.google.android.youtube.app.ui.TextTransformation;

final class TransferItemRenderer implements ItemRenderer {

  final TransferRendererFactory parent;

  private final View view;
  private final View actionView;
  private final ProgressBar progressBar;
  private final TextView titleText;
  private final TextView sizeText;
  private final TextView statusText;
  private final TextView uploaderText;
  private final ImageView thumbnailView;
  /**
   * The transfer this renderer last bound; render uses it to drop this renderer's own map entry
   * when the view is rebound.
   */
  private Transfer boundTransfer;

  TransferItemRenderer(TransferRendererFactory parent, View view) {
    this.parent = parent;
    this.view = view;
    this.titleText = (TextView) view.findViewById(R.id.title);
    this.thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
    this.uploaderText = (TextView) view.findViewById(R.id.author);
    this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
    this.sizeText = (TextView) view.findViewById(R.id.size);
    this.sizeText.setTransformationMethod(new TextTransformation(view.getContext()));
    this.statusText = (TextView) view.findViewById(R.id.status);
    this.statusText.setTransformationMethod(new TextTransformation(view.getContext()));
    this.actionView = view.findViewById(R.id.action);
  }

  @Override
  public final View render(int position, Object content) {
    Transfer transfer = (Transfer) content;
    // The old mapping is removed only if it still points here; another renderer may have bound the
    // same transfer since, and must keep its entry.
    if (boundTransfer != null && parent.transferViews.get(boundTransfer) == this) {
      parent.transferViews.remove(boundTransfer);
    }
    boundTransfer = transfer;
    parent.transferViews.put(transfer, this);
    parent.popupMenu.setItemTag(actionView, transfer);

    if (uploaderText != null && transfer.properties.containsKey("username")) {
      uploaderText.setText(transfer.properties.getString("username"));
    }

    if (titleText != null) {
      titleText.setText(transfer.properties.getString("upload_title"));
    }

    if (thumbnailView != null) {
      byte[] data = transfer.properties.getByteArray("upload_file_thumbnail");
      if (data != null) {
        Bitmap frame = BitmapFactory.decodeByteArray(data, 0, data.length);
        thumbnailView.setImageBitmap(frame);
      }
    }

    if (sizeText != null) {
      // The size shows only while the transfer is running; any other state clears it.
      if (transfer.status == Transfer.Status.RUNNING) {
        sizeText.setText(Formatter.formatShortFileSize(parent.context, transfer.totalBytes));
      } else {
        sizeText.setText(null);
      }
    }

    updateProgress(transfer);

    return view;
  }

  final void updateProgress(Transfer transfer) {
    // The percentage is rounded up: 1 of 3 bytes gives 33.3, shown as 34, and 250 of 1000 gives
    // 25.
    int progress = (int) FloatMath.ceil((transfer.bytesTransferred * 100f) / transfer.totalBytes);

    if (progressBar != null) {
      // A failed transfer shows an empty bar whatever number of bytes was sent.
      if (transfer.status == Transfer.Status.FAILED) {
        progressBar.setProgress(0);
      } else {
        progressBar.setProgress(progress);
      }
    }

    boolean actionEnabled = false;
    if (statusText != null) {
      if (transfer.status == Transfer.Status.RUNNING) {
        // A running transfer with all bytes sent shows a finishing message; this is the only case
        // that disables the action.
        if (transfer.totalBytes == transfer.bytesTransferred) {
          statusText.setText(R.string.transfer_finishing);
        } else {
          statusText.setText(parent.context.getString(R.string.transfer_progress, progress));
          actionEnabled = true;
        }
      } else {
        if (transfer.status == Transfer.Status.FAILED) {
          statusText.setText(R.string.transfer_failed);
          actionEnabled = true;
        } else {
          statusText.setText(R.string.transfer_pending);
          actionEnabled = true;
        }
      }
    } else {
      actionEnabled = true;
    }

    actionView.setClickable(actionEnabled);
    actionView.setEnabled(actionEnabled);

    // Dismissing the popup here keeps a menu from staying open for a row whose action was just
    // disabled.
    if (!actionEnabled) {
      parent.popupMenu.dismiss();
    }
  }
}
