/*
 * Handles a tap on ExpandedInfoView's header by calling the shared controller's toggleExpanded, so
 * every registered info view expands or collapses together.
 */
package com.google.android.youtube.app.ui;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {
    final ExpandedInfoView expandedView;
    final VideoInfoController controller;

    ExpandClickListener(ExpandedInfoView expandedInfoView, VideoInfoController videoInfoController) {
        this.expandedView = expandedInfoView;
        this.controller = videoInfoController;
    }

    @Override
    public final void onClick(View v) {
        this.expandedView.controller.toggleExpanded();
    }
}
