/*
 * Sorts the start of a touch gesture on WatchWhileLayout into no drag, a minimize/maximize drag or
 * a dismiss drag. The choice depends on how far the pointer has moved compared with the touch
 * slop. The pointer id, the last motion position, the slop and the delta helpers come from
 * FlingDynamics. An optional angle turns the drag axis away from plain vertical.
 */
package com.google.android.youtube.app.ui;

import android.content.Context;
import android.view.MotionEvent;

final class DragHelper extends FlingDynamics {
    final WatchWhileLayout layout;
    private float angle = 0.0f;

    public DragHelper(WatchWhileLayout watchWhileLayout, Context context) {
        super(context, 400);
        this.layout = watchWhileLayout;
    }

    /**
     * The angle is in radians, since it goes straight to Math.cos and Math.sin. Zero means a
     * purely vertical axis.
     */
    public final void setAngle(float angle) {
        this.angle = angle;
    }

    // Projects the drag onto the set angle; without one only the vertical distance counts.
    public final int rotateDistance(int dx, int dy) {
        // Example: with angle pi/4 and a drag of dx=10, dy=10, the result is 10*0.707 + 10*0.707 =
        // 14.14, which the int cast truncates toward zero to 14.
        return this.angle == 0.0f ? dy : (int) ((((double) dx) * Math.cos((double) this.angle)) + (((double) dy) * Math.sin((double) this.angle)));
    }

    public final WatchWhileLayout.DragMode computeDragMode(MotionEvent event) {
        WatchWhileLayout.DragMode dragMode = WatchWhileLayout.DragMode.NONE;
        int pointerIndex = event.findPointerIndex(this.activePointerId);
        // An invalid or stale pointer index drops to reset() and NONE.
        if (pointerIndex >= 0 && event.getPointerCount() > pointerIndex) {
            event.getX(pointerIndex);
            event.getY(pointerIndex);
            float savedX = this.lastMotionX;
            float savedY = this.lastMotionY;
            int deltaX = getDeltaX(event);
            int deltaY = getDeltaY(event);
            boolean minimizedAtRest = this.layout.state == WatchWhileLayout.WatchState.MINIMIZED && this.layout.currentTop == this.layout.minimizedTop;
            int distance = rotateDistance(deltaX, deltaY);
            // When minimized and settled, a mostly horizontal move dismisses, and a move along the
            // axis only counts in the positive direction. Example with touchSlop 8 and a nonzero
            // angle: dx=20, dy=3 gives 20 > 16 and 3 < 8, so the result is DISMISS.
            if (minimizedAtRest) {
                if (Math.abs(deltaX) > this.touchSlop * 2 && (this.angle == 0.0f || Math.abs(deltaY) < this.touchSlop)) {
                    return WatchWhileLayout.DragMode.DISMISS;
                }
                if (distance > this.touchSlop * 2) {
                    return WatchWhileLayout.DragMode.MIN_MAX;
                }
            } else if (Math.abs(distance) > this.touchSlop) {
                return WatchWhileLayout.DragMode.MIN_MAX;
            }
            // No drag mode chosen yet, so keep measuring from the earlier position.
            this.lastMotionX = savedX;
            this.lastMotionY = savedY;
            return dragMode;
        }
        reset();
        return dragMode;
    }
}
