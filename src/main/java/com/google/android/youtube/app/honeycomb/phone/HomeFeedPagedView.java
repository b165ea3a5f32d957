/*
 * Pages the home feed's activities for a HomeFeedPanel and ties each load outcome to the panel.
 * After the base class handles a load, success reveals the panel's feed view and failure hides the
 * panel's content. In either case any PlaybackController registered in the panel's controllers map
 * is stopped, released and unregistered.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.view.View;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.ItemAdapter;
import com.google.android.apps.youtube.core.ui.PagedView;
import com.google.android.apps.youtube.datalib.v3.ApiRequests;
import com.google.android.youtube.app.playback.PlaybackController;
import com.google.android.youtube.app.ui.PagedActivitiesController;

final class HomeFeedPagedView extends PagedActivitiesController
{

    HomeFeedPagedView(HomeFeedPanel owner, Activity activity, PagedView pagedView, ItemAdapter adapter, ErrorHelper errorHelper, ApiRequests requests, int pageSize, String regionCode)
    {
        super(activity, pagedView, adapter, errorHelper, requests, pageSize, regionCode);
        this.owner = owner;
    }

    /**
     * Looks the controller up by class; when none is registered nothing happens, so a second call
     * after a removal does nothing.
     */
    private void releaseSession()
    {
        PlaybackController playbackController = (PlaybackController)owner.controllers.get(PlaybackController.class);
        if (playbackController != null)
        {
            playbackController.stop();
            playbackController.release();
            // Removing the entry after release keeps later lookups from returning a released
            // controller.
            owner.controllers.remove(PlaybackController.class);
        }
    }

    @Override
    protected final void onContentLoaded()
    {
        super.onContentLoaded();
        // The feed is shown only after content loads.
        owner.feedView.setVisibility(View.VISIBLE);
        releaseSession();
    }

    @Override
    protected final void onContentLoadFailed()
    {
        super.onContentLoadFailed();
        HomeFeedPanel.hideContent(owner);
        releaseSession();
    }

    final HomeFeedPanel owner;
}
