/*
 * Passes taps on CollapsedInfoView's toggle to the controller's toggleExpanded. That call flips
 * the shared flag and updates every registered view, collapsed and expanded alike.
 */
package com.google.android.youtube.app.ui;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
    final CollapsedInfoView collapsedView;
    final VideoInfoController controller;

    ToggleClickListener(CollapsedInfoView collapsedInfoView, VideoInfoController videoInfoController) {
        this.collapsedView = collapsedInfoView;
        this.controller = videoInfoController;
    }

    @Override
    public final void onClick(View v) {
        this.collapsedView.controller.toggleExpanded();
    }
}
