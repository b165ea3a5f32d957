/*
 * Adapts the MediaItemAdapter list to related videos. Playing an item opens the watch screen
 * tagged with the RELATED feature. Clicking an item opens its info page. Expanding an item loads
 * that video's own related feed through the GDataClient's related-videos requester. The request
 * factory comes from the same client at construction, so requests and requester always belong to
 * one client.
 */
package com.google.android.youtube.app.ui;

import android.content.Context;
import android.view.View;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.GDataRequestFactory;
import com.google.android.apps.youtube.core.client.ClientListener;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.app.AppNavigator;

public final class RelatedVideosAdapter extends MediaItemAdapter {
    private final GDataClient client;
    private final GDataRequestFactory requestFactory;

    @Override
    protected final void bindItem(MediaItemViewHolder viewHolder, Object item) {
        // Every row hides its secondary view. The item itself is not read here.
        viewHolder.secondaryView.setVisibility(View.GONE);
    }

    public RelatedVideosAdapter(Context context, AppNavigator appNavigator, ClientListener listener, AnchoredPopupMenu anchoredPopupMenu, GDataClient client, ImageLoaderHolder imageLoaderHolder) {
        super(context, appNavigator, listener, anchoredPopupMenu, imageLoaderHolder);
        this.client = Preconditions.checkNotNull(client);
        this.requestFactory = client.getRequestFactory();
    }

    @Override
    protected final void playVideo(String videoId) {
        this.navigator.watchVideo(videoId, false, WatchFeature.RELATED);
    }

    @Override
    protected final void loadRelatedItems(Object item, AsyncCallback asyncCallback) {
        Video video = (Video) item;
        // A video with no related URI sends no request, and the callback is then never invoked.
        if (video.relatedUri != null) {
            GDataRequest request = this.requestFactory.newFeedRequest(video.relatedUri, 2);
            this.client.getRelatedVideosRequester().request(request, asyncCallback);
        }
    }

    @Override
    protected final void onItemClicked(Object item) {
        // A click shows the video's info page, while playVideo starts watching. The two paths lead
        // to different screens.
        Video video = (Video) item;
        this.navigator.showVideoInfo(video.id);
    }
}
