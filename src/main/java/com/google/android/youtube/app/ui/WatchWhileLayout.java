package com.google.android.youtube.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.youtube.R;

/**
 * The watch panel over the panes: the player (first child) above the watch page (second child).
 * Maximized it fills the screen; minimized only the player shows, at the bottom. Dragging the
 * player moves it between the two; a sideways swipe of the minimized player dismisses it, and a tap
 * on it maximizes it; the page's minimize handle minimizes it. The first time it is minimized the
 * tutorial (its {@link WatchMinimizedTutorialView}) shows. The state listener is told everything.
 */
public final class WatchWhileLayout extends FrameLayout implements View.OnClickListener {

  public enum WatchState {
    MAXIMIZED, MINIMIZED, DISMISSED
  }

  enum DragMode {
    NONE, MIN_MAX, DISMISS
  }

  WatchState state = WatchState.DISMISSED;
  /** How far the player is moved down from its maximized place, and its minimized place. */
  int currentTop;
  int minimizedTop;
  WatchStateListener stateListener;
  private final DragHelper dragHelper;
  private DragMode dragMode = DragMode.NONE;

  public WatchWhileLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    dragHelper = new DragHelper(this, context);
    // Up is the way from minimized to maximized.
    dragHelper.setAngle((float) (-Math.PI / 2));
    setVisibility(GONE);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    getChildAt(0).setOnClickListener(this);
    WatchClickListener clickListener = new WatchClickListener(this, (byte) 0);
    View handle = findViewById(R.id.watch_minimize);
    handle.setOnClickListener(clickListener);
    handle.setOnLongClickListener(clickListener);
  }

  public void setStateListener(WatchStateListener stateListener) {
    this.stateListener = stateListener;
  }

  public WatchState getState() {
    return state;
  }

  public void maximize() {
    setState(WatchState.MAXIMIZED);
  }

  public void minimize() {
    setState(WatchState.MINIMIZED);
  }

  public void dismiss() {
    setState(WatchState.DISMISSED);
  }

  private void setState(WatchState state) {
    this.state = state;
    View player = getChildAt(0);
    minimizedTop = Math.max(getHeight() - player.getHeight(), 0);
    setVisibility(state == WatchState.DISMISSED ? GONE : VISIBLE);
    getChildAt(1).setVisibility(state == WatchState.MAXIMIZED ? VISIBLE : GONE);
    player.setTranslationX(0);
    moveTo(state == WatchState.MINIMIZED ? minimizedTop : 0);
    if (state == WatchState.MINIMIZED) {
      ((WatchMinimizedTutorialView) findViewById(R.id.watch_tutorial)).showOnce();
    }
    if (stateListener != null) {
      stateListener.onStateChanged(state);
    }
  }

  private void moveTo(int top) {
    currentTop = Math.max(0, Math.min(top, minimizedTop));
    getChildAt(0).setTranslationY(currentTop);
  }

  /** A tap on the minimized player. */
  @Override
  public void onClick(View view) {
    if (state == WatchState.MINIMIZED && stateListener != null) {
      stateListener.onMaximize();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        dragMode = DragMode.NONE;
        dragHelper.activePointerId = event.getPointerId(0);
        dragHelper.lastMotionX = event.getX();
        dragHelper.lastMotionY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        if (dragMode == DragMode.NONE) {
          dragMode = dragHelper.computeDragMode(event);
        }
        break;
      default:
        break;
    }
    return dragMode != DragMode.NONE;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (dragMode == DragMode.NONE) {
      return super.onTouchEvent(event);
    }
    View player = getChildAt(0);
    if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
      if (dragMode == DragMode.MIN_MAX) {
        getChildAt(1).setVisibility(VISIBLE);
        moveTo(currentTop + dragHelper.getDeltaY(event));
        if (stateListener != null) {
          stateListener.onDrag(currentTop, minimizedTop == 0 ? 0 : currentTop / (float) minimizedTop);
        }
      } else {
        player.setTranslationX(player.getTranslationX() + dragHelper.getDeltaX(event));
      }
    } else if (event.getActionMasked() == MotionEvent.ACTION_UP
        || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
      DragMode ended = dragMode;
      dragMode = DragMode.NONE;
      dragHelper.reset();
      if (ended == DragMode.DISMISS && Math.abs(player.getTranslationX()) > getWidth() / 3) {
        if (stateListener != null) {
          stateListener.onDismiss();
        }
      } else if (ended == DragMode.MIN_MAX && currentTop > minimizedTop / 2) {
        stateListener.onMinimize();
      } else if (ended == DragMode.MIN_MAX) {
        stateListener.onMaximize();
      } else {
        player.setTranslationX(0);
      }
    }
    return true;
  }
}
