/*
 * Sends a tap on the dislike button straight to VideoActions.dislike(). VideoInfoController builds
 * one instance, and each ExpandedInfoView attaches it to its dislike button.
 */
package com.google.android.youtube.app.ui;

import android.view.View;

final class DislikeClickListener implements View.OnClickListener {
    final VideoInfoController controller;
    final VideoActions actions;

    DislikeClickListener(VideoInfoController videoInfoController, VideoActions videoActions) {
        this.controller = videoInfoController;
        this.actions = videoActions;
    }

    @Override
    public final void onClick(View v) {
        this.actions.dislike();
    }
}
