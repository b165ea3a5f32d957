package com.google.android.apps.youtube.core.player.overlay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.youtube.R;

/**
 * The "LIVE" label of a live broadcast. Behind the live edge it is dimmed, and a tap on it asks
 * the listener to go back to the live edge.
 */
public class DefaultLiveOverlay extends FrameLayout implements Overlay, View.OnClickListener {

  private final TextView label;
  private OverlayListener listener;
  private boolean live;

  public DefaultLiveOverlay(Context context) {
    super(context);
    label = new TextView(context);
    label.setText(R.string.live);
    label.setTextColor(0xffffffff);
    label.setBackgroundColor(0xffcc0000);
    label.setPadding(8, 2, 8, 2);
    label.setOnClickListener(this);
    label.setVisibility(GONE);
    addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.TOP | Gravity.LEFT));
  }

  @Override
  public void setListener(OverlayListener listener) {
    this.listener = listener;
  }

  @Override
  public void setState(long timeMillis, boolean live, boolean atLiveEdge) {
    this.live = live;
    label.setAlpha(atLiveEdge ? 1f : 0.5f);
    if (!live) {
      label.setVisibility(GONE);
    }
  }

  @Override
  public void show() {
    label.setVisibility(live ? VISIBLE : GONE);
  }

  @Override
  public void onClick(View view) {
    if (listener != null) {
      listener.onOverlayEvent();
    }
  }
}
