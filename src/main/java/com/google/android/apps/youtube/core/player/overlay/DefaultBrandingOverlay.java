/*
 * Shows the channel watermark or a small spinner in the same bottom-right corner, and each method
 * leaves at most one of them visible. The constructor calls release, so both start hidden and the
 * image is cleared. showBuffering also reports to the optional listener.
 */
package com.google.android.apps.youtube.core.player.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The channel's watermark in the corner of the video, or a small spinner in its place while the
 * video buffers.
 */
public class DefaultBrandingOverlay extends FrameLayout implements WatermarkOverlay {

  private final ImageView watermark;
  private final ProgressBar spinner;
  private WatermarkOverlayListener listener;

  public DefaultBrandingOverlay(Context context) {
    super(context);
    watermark = new ImageView(context);
    addView(watermark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.RIGHT));
    // The third argument picks the platform's small progress bar style.
    spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
    addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.RIGHT));
    release();
  }

  @Override
  public void setListener(WatermarkOverlayListener listener) {
    this.listener = listener;
  }

  @Override
  public void setWatermark(Bitmap image, boolean visible) {
    // Setting a watermark always ends the buffering display, even when the watermark itself stays
    // hidden.
    spinner.setVisibility(GONE);
    watermark.setImageBitmap(image);
    watermark.setVisibility(visible ? VISIBLE : GONE);
  }

  @Override
  public void showBuffering() {
    watermark.setVisibility(GONE);
    spinner.setVisibility(VISIBLE);
    // The listener is optional; buffering still shows without one.
    if (listener != null) {
      listener.onBuffering();
    }
  }

  @Override
  public void release() {
    watermark.setImageBitmap(null);
    watermark.setVisibility(GONE);
    spinner.setVisibility(GONE);
  }
}
