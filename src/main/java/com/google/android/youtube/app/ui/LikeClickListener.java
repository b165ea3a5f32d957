/*
 * Sends a tap on the like button straight to VideoActions.like(). VideoInfoController builds one
 * instance, and each ExpandedInfoView attaches it to its like button.
 */
package com.google.android.youtube.app.ui;

import android.view.View;

final class LikeClickListener implements View.OnClickListener {
    final VideoInfoController controller;
    final VideoActions actions;

    LikeClickListener(VideoInfoController videoInfoController, VideoActions videoActions) {
        this.controller = videoInfoController;
        this.actions = videoActions;
    }

    @Override
    public final void onClick(View v) {
        this.actions.like();
    }
}
