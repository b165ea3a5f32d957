/*
 * Assembles the list adapter for activity cards using the activity_card layout. The header
 * composite combines the activity header, status, item collection, prefetch and video thumbnail
 * renderers. The content composite combines the activity thumbnail and footer renderers.
 * ActivityCompositeFactory joins the two so each card gets one renderer from each. The header side
 * is fed the video and the content side is fed the activity and channel pair.
 */
package com.google.android.youtube.app.adapter.activity;

import android.app.Activity;
import android.content.Context;

import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.utils.ImageLoader;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.CompositeRendererFactory;
import com.google.android.youtube.app.adapter.ItemCollection;
import com.google.android.youtube.app.adapter.PrefetchRendererFactory;
import com.google.android.youtube.app.adapter.RendererListAdapter;
import com.google.android.youtube.app.adapter.StatusRendererFactory;
import com.google.android.youtube.app.prefetch.PrefetchManager;
import com.google.android.youtube.app.ui.ActivityCardHelper;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;

public final class ActivityAdapterFactory {
  public static RendererListAdapter createAdapter(
      Context context, ImageClient channelStore, Activity activity, ActivityCardHelper uiFactory,
      PrefetchManager prefetchScheduler,
      AnchoredPopupMenu popupMenu, ImageLoader imageLoader) {

    CompositeRendererFactory headerRenderer = new CompositeRendererFactory();
    headerRenderer.addRenderer(new ActivityHeaderRendererFactory(context));
    headerRenderer.addRenderer(new StatusRendererFactory(popupMenu));
    headerRenderer.addRenderer(ItemCollection.create());
    headerRenderer.addRenderer(new PrefetchRendererFactory(prefetchScheduler));
    // The ImageClient passed in as channelStore is the image source for both the video thumbnail
    // renderer and the activity thumbnail renderer.
    headerRenderer.addRenderer(
        VideoThumbnailRendererFactory.create(context, channelStore, imageLoader, true));

    CompositeRendererFactory contentRenderer = new CompositeRendererFactory();
    contentRenderer.addRenderer(new ActivityThumbnailRenderer(context, channelStore));
    contentRenderer.addRenderer(
        new ActivityFooterRendererFactory(context.getResources(), activity, uiFactory));

    ActivityCompositeFactory factory =
        new ActivityCompositeFactory(headerRenderer, contentRenderer);
    return new RendererListAdapter(context, R.layout.activity_card, factory);
  }
}
