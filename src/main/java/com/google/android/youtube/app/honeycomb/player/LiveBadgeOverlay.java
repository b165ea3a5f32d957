package com.google.android.youtube.app.honeycomb.player;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.youtube.R;

/**
 * The "LIVE" badge in the player's corner, shown over a live video while its controls are hidden.
 */
public final class LiveBadgeOverlay extends FrameLayout {

  public LiveBadgeOverlay(Activity activity) {
    super(activity);
    TextView badge = new TextView(activity);
    badge.setText(R.string.live);
    badge.setTextColor(0xffffffff);
    badge.setBackgroundColor(0xffcc181e);
    badge.setPadding(8, 2, 8, 2);
    addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.TOP | Gravity.LEFT));
    hide();
  }

  public void show() {
    setVisibility(VISIBLE);
  }

  public void hide() {
    setVisibility(GONE);
  }
}
