/*
 * When a tutorial animation ends, hands the stored end state to
 * WatchMinimizedTutorialView.finishTransition and then detaches the animation from the view. Start
 * and repeat events are ignored.
 */
package com.google.android.youtube.app.ui;

import android.view.animation.Animation;

final class TutorialAnimationListener implements Animation.AnimationListener {
    final int endState;
    final WatchMinimizedTutorialView tutorialView;

    TutorialAnimationListener(WatchMinimizedTutorialView watchMinimizedTutorialView, int endState) {
        this.tutorialView = watchMinimizedTutorialView;
        this.endState = endState;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        WatchMinimizedTutorialView.finishTransition(this.tutorialView, this.endState);
        // Runs after finishTransition, so the transition completes before the finished animation
        // is cleared from the view.
        this.tutorialView.setAnimation(null);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
