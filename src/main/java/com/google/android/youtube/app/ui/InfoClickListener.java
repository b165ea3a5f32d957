/*
 * Opens more actions when the expanded view's actions area is tapped, by calling showMoreActions
 * on the controller's VideoActions.
 */
package com.google.android.youtube.app.ui;

import android.view.View;

final class InfoClickListener implements View.OnClickListener {
    final VideoInfoController controller;

    InfoClickListener(VideoInfoController videoInfoController) {
        this.controller = videoInfoController;
    }

    @Override
    public final void onClick(View v) {
        this.controller.actions.showMoreActions();
    }
}
