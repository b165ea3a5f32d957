package com.google.android.youtube.app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tracks one pointer of a drag: the last position seen and the movement since then.
 */
abstract class FlingDynamics {

  /** The direction a drag moves the view in. */
  enum Orientation {
    VERTICAL, HORIZONTAL
  }

  static final int INVALID_POINTER = -1;

  final int touchSlop;
  int activePointerId = INVALID_POINTER;
  float lastMotionX;
  float lastMotionY;

  FlingDynamics(Context context, int maxFlingVelocity) {
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  /**
   * The horizontal movement of the tracked pointer since the last call; its position becomes the
   * new starting point.
   */
  final int getDeltaX(MotionEvent event) {
    float x = event.getX(event.findPointerIndex(activePointerId));
    int delta = (int) (x - lastMotionX);
    lastMotionX = x;
    return delta;
  }

  final int getDeltaY(MotionEvent event) {
    float y = event.getY(event.findPointerIndex(activePointerId));
    int delta = (int) (y - lastMotionY);
    lastMotionY = y;
    return delta;
  }

  /**
   * Stops tracking the pointer.
   */
  void reset() {
    activePointerId = INVALID_POINTER;
  }
}
