package com.google.android.apps.youtube.core.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The player's frame: the video surface, with the overlays stacked over it in the order they are
 * added. While the player is minimized or being dragged only the video shows.
 */
public class PlayerView extends FrameLayout {

  private final PlayerSurface videoView;
  private final FrameLayout overlays;
  private boolean minimized;
  private boolean sliding;

  public PlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(0xff000000);
    videoView = new PlayerSurface(context);
    addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    overlays = new FrameLayout(context);
    addView(overlays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public PlayerSurface getVideoView() {
    return videoView;
  }

  public void addOverlays(View... views) {
    for (View view : views) {
      overlays.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
  }

  public void setMinimized(boolean minimized) {
    this.minimized = minimized;
    updateOverlays();
  }

  public void setSliding(boolean sliding) {
    this.sliding = sliding;
    updateOverlays();
  }

  private void updateOverlays() {
    overlays.setVisibility(minimized || sliding ? INVISIBLE : VISIBLE);
  }
}
