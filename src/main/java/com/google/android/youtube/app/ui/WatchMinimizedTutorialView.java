package com.google.android.youtube.app.ui;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * The tip shown over the panes the first time the player is minimized: how to bring it back or
 * close it. It fades in, and a tap fades it out for good.
 */
public final class WatchMinimizedTutorialView extends TextView implements View.OnClickListener {

  private static final String SHOWN = "watch_minimized_tutorial_shown";

  public WatchMinimizedTutorialView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnClickListener(this);
  }

  /** Shows the tip unless it was shown before. */
  void showOnce() {
    if (!PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(SHOWN, false)) {
      PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean(SHOWN, true)
          .apply();
      transition(0f, 1f, VISIBLE);
    }
  }

  @Override
  public void onClick(View view) {
    transition(1f, 0f, GONE);
  }

  private void transition(float from, float to, int endState) {
    setVisibility(VISIBLE);
    Animation animation = new AlphaAnimation(from, to);
    animation.setDuration(300);
    animation.setAnimationListener(new TutorialAnimationListener(this, endState));
    startAnimation(animation);
  }

  static void finishTransition(WatchMinimizedTutorialView view, int endState) {
    view.setVisibility(endState);
  }
}
