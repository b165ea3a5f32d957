/*
 * Builds list adapters for video, playlist, channel, event and transfer screens by stacking
 * RendererFactory instances into a CompositeRendererFactory and handing it to an adapter along
 * with a row layout resource. Each row view the adapter inflates gets one renderer per stacked
 * factory, and those renderers run in the order the factories were added, so each addRenderer
 * chain sets both what a row shows and the order its parts are bound. Wrapping factories such as
 * EventRendererFactory and LiveEventRendererFactory take another factory and use it to render a
 * nested object of each item. All methods are static and keep no state between calls.
 */
package com.google.android.youtube.app.adapter;

import android.app.Activity;
import android.content.Context;

import com.google.android.apps.youtube.core.Analytics;
import android.content.SharedPreferences;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.client.ChannelClient;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.utils.ThumbnailSizeSelector;
import com.google.android.youtube.R;
import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.ThumbnailRendererFactory.ThumbnailSize;
import com.google.android.youtube.app.prefetch.PrefetchManager;
import com.google.android.youtube.app.ui.AccountHelper;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;

@Deprecated
public final class AdapterFactory {

  /**
   * Builds rows from R.layout.mini_video_item with mini video text, a thumbnail sized through the
   * given selector, then the playback position indicator. contextMenuProvider may be null here,
   * and then the row gets no status renderer; the other methods pass their menu straight to
   * StatusRendererFactory, whose constructor runs it through Preconditions.checkNotNull.
   */
  public static RendererListAdapter createActivityAdapter(Activity activity, ImageClient client,
      ThumbnailSizeSelector sizeSelector, CurrentPositionProvider positionProvider,
      AnchoredPopupMenu contextMenuProvider) {

    RendererFactory miniVideoRendererFactory = new MiniVideoRendererFactory(activity);
    RendererFactory positionIndicatorFactory = new PositionIndicatorFactory(positionProvider);
    RendererFactory thumbnailRendererFactory =
        VideoThumbnailRendererFactory.create(activity, client, sizeSelector);

    CompositeRendererFactory rendererFactory = new CompositeRendererFactory();
    rendererFactory.addRenderer(miniVideoRendererFactory);
    rendererFactory.addRenderer(thumbnailRendererFactory);
    rendererFactory.addRenderer(positionIndicatorFactory);
    if (contextMenuProvider != null) {
      rendererFactory.addRenderer(new StatusRendererFactory(contextMenuProvider));
    }

    return new RendererListAdapter(activity, R.layout.mini_video_item, rendererFactory);
  }

  /**
   * Creates an adapter that renders videos with ItemRenderers.
   */
  public static RendererListAdapter createVideoAdapter(Context context, ImageClient client,
      AnchoredPopupMenu contextMenuProvider) {
    // Uses the same stack that createVideoRendererFactory returns, so this list and any caller
    // that reuses that factory bind rows the same way.
    RendererFactory rendererFactory = createVideoRendererFactory(context, client,
        contextMenuProvider);
    return new RendererListAdapter(context, R.layout.video_item, rendererFactory);
  }

  /**
   * Starts from the compact base stack and appends the status renderer, which is why
   * createBaseRendererFactory returns the concrete CompositeRendererFactory rather than the
   * interface.
   */
  public static RendererListAdapter createPlaylistAdapter(Context context, ImageClient client,
      AnchoredPopupMenu contextMenuProvider) {
    CompositeRendererFactory rendererFactory = createBaseRendererFactory(context, client);
    rendererFactory.addRenderer(new StatusRendererFactory(contextMenuProvider));

    return new RendererListAdapter(context, R.layout.compact_video_item, rendererFactory);
  }

  /**
   * Shared compact stack of compact video text, large thumbnail, then badges. It has no context
   * menu; callers append one or wrap the stack.
   */
  private static CompositeRendererFactory createBaseRendererFactory(Context context,
      ImageClient client) {
    RendererFactory baseRendererFactory = VideoRendererFactory.createCompact(context);
    RendererFactory thumbnailRendererFactory =
        VideoThumbnailRendererFactory.create(context, client, ThumbnailSize.LARGE);
    RendererFactory badgeRendererFactory = new VideoBadgeRendererFactory();

    CompositeRendererFactory rendererFactory = new CompositeRendererFactory()
        .addRenderer(baseRendererFactory)
        .addRenderer(thumbnailRendererFactory)
        .addRenderer(badgeRendererFactory);

    return rendererFactory;
  }

  /**
   * Detailed text first, then badges, the small thumbnail and finally the context menu anchor; the
   * composite binds them in this order for every row.
   */
  public static RendererFactory createVideoRendererFactory(Context context, ImageClient client,
      AnchoredPopupMenu contextMenuProvider) {
    RendererFactory baseRendererFactory = VideoRendererFactory.createDetailed(context);
    RendererFactory thumbnailRendererFactory =
        VideoThumbnailRendererFactory.create(context, client, ThumbnailSize.SMALL);
    RendererFactory contextMenuRendererFactory = new StatusRendererFactory(contextMenuProvider);
    RendererFactory badgeRendererFactory = new VideoBadgeRendererFactory();

    CompositeRendererFactory rendererFactory = new CompositeRendererFactory()
        .addRenderer(baseRendererFactory)
        .addRenderer(badgeRendererFactory)
        .addRenderer(thumbnailRendererFactory)
        .addRenderer(contextMenuRendererFactory);

    return rendererFactory;
  }

  /**
   * Same order as createVideoRendererFactory, but the text part is LinesVideoRendererFactory,
   * which receives titleWidth. Only the factory is returned, so the caller chooses the layout.
   */
  public static RendererFactory createThumbnailRendererFactory(Context context, ImageClient client,
      AnchoredPopupMenu contextMenuProvider, int titleWidth) {
    RendererFactory baseRendererFactory = new LinesVideoRendererFactory(context, titleWidth);
    RendererFactory thumbnailRendererFactory =
        VideoThumbnailRendererFactory.create(context, client, ThumbnailSize.SMALL);
    RendererFactory contextMenuRendererFactory = new StatusRendererFactory(contextMenuProvider);
    RendererFactory badgeRendererFactory = new VideoBadgeRendererFactory();

    return new CompositeRendererFactory()
        .addRenderer(baseRendererFactory)
        .addRenderer(badgeRendererFactory)
        .addRenderer(thumbnailRendererFactory)
        .addRenderer(contextMenuRendererFactory);
  }

  /**
   * Compact stack with a PrefetchRendererFactory placed after the badges and before the context
   * menu, so each row also binds state taken from prefetchManager.
   */
  public static RendererListAdapter createPrefetchAdapter(Context context, ImageClient client,
      PrefetchManager prefetchManager, AnchoredPopupMenu contextMenuProvider) {
    RendererFactory baseRendererFactory = VideoRendererFactory.createCompact(context);
    RendererFactory thumbnailRendererFactory =
        VideoThumbnailRendererFactory.create(context, client, ThumbnailSize.LARGE);
    RendererFactory badgeRendererFactory = new VideoBadgeRendererFactory();
    RendererFactory prefetchRendererFactory = new PrefetchRendererFactory(prefetchManager);
    RendererFactory contextMenuRendererFactory = new StatusRendererFactory(contextMenuProvider);

    RendererFactory rendererFactory = new CompositeRendererFactory()
        .addRenderer(baseRendererFactory)
        .addRenderer(thumbnailRendererFactory)
        .addRenderer(badgeRendererFactory)
        .addRenderer(prefetchRendererFactory)
        .addRenderer(contextMenuRendererFactory);
    return new RendererListAdapter(context, R.layout.compact_video_item, rendererFactory);
  }

  /**
   * A single ChannelRendererFactory renders each channel row, with no composite around it.
   */
  public static RendererListAdapter createBasicAdapter(Context context,
      ChannelClient channelClient, ImageClient client) {
    ChannelRendererFactory rendererFactory =
        new ChannelRendererFactory(context, channelClient, client);
    return new RendererListAdapter(context, R.layout.channel_item, rendererFactory);
  }

  /**
   * Items are events. EventRendererFactory writes the event sentence and renders each event's
   * target video with the compact base stack inside its nested view, while the context menu and
   * subscribe renderers receive the whole event item.
   */
  public static RendererListAdapter createChannelAdapter(Context context, ImageClient client,
      ChannelClient channelClient, AnchoredPopupMenu contextMenuProvider) {
    RendererFactory baseVideoRendererFactory = createBaseRendererFactory(context, client);
    RendererFactory eventRendererFactory =
        new EventRendererFactory(context, baseVideoRendererFactory);
    RendererFactory contextMenuRendererFactory = new StatusRendererFactory(contextMenuProvider);
    RendererFactory subscribeRendererFactory =
        new SubscribeRendererFactory(context, channelClient, client);

    RendererFactory rendererFactory = new CompositeRendererFactory()
        .addRenderer(eventRendererFactory)
        .addRenderer(contextMenuRendererFactory)
        .addRenderer(subscribeRendererFactory);
    return new RendererListAdapter(context, R.layout.event_item, rendererFactory);
  }

  /**
   * userProfileRenderer and channelCellFactory are both stacked in the composite.
   * channelCellFactory is also passed to ChannelStoreAdapter on its own, so that adapter holds the
   * same instance that renders the rows.
   */
  public static ChannelStoreAdapter createChannelStoreAdapter(Context context,
      Analytics analytics, ChannelClient channelsClient, UserAuthorizer userAuthorizer,
      YouTubeApplication application, AppNavigator navigator, SharedPreferences preferences,
      ImageClient client, AccountHelper accountHelper, Activity activity) {
    UserProfileRenderer userProfileRenderer =
        new UserProfileRenderer(context, R.id.profile_thumbnail, client);

    ChannelStoreItemRendererFactory channelCellFactory =
        new ChannelStoreItemRendererFactory(context, analytics, channelsClient,
            userAuthorizer, application, navigator, preferences, accountHelper, activity);

    RendererFactory rendererFactory = new CompositeRendererFactory()
        .addRenderer(userProfileRenderer)
        .addRenderer(channelCellFactory);
    return new ChannelStoreAdapter(context, R.layout.channel_store_item, rendererFactory,
        channelCellFactory);
  }

  /**
   * Same parts as createChannelAdapter, except the subscribe renderer is bound before the context
   * menu instead of after it.
   */
  public static RendererListAdapter createChannelListAdapter(Context context,
      ChannelClient channelClient, ImageClient client,
      AnchoredPopupMenu contextMenuProvider) {
    RendererFactory baseVideoRendererFactory = createBaseRendererFactory(context, client);
    RendererFactory eventRendererFactory =
        new EventRendererFactory(context, baseVideoRendererFactory);
    RendererFactory subscribeRendererFactory =
        new SubscribeRendererFactory(context, channelClient, client);
    RendererFactory contextMenuRendererFactory = new StatusRendererFactory(contextMenuProvider);

    RendererFactory rendererFactory = new CompositeRendererFactory()
        .addRenderer(eventRendererFactory)
        .addRenderer(subscribeRendererFactory)
        .addRenderer(contextMenuRendererFactory);
    return new RendererListAdapter(context, R.layout.event_item, rendererFactory);
  }

  /**
   * Items are LiveEvent objects. LiveEventRendererFactory unwraps each one to its video before
   * passing items and rows to the inner stack, so the compact text and channel list renderers only
   * see videos.
   */
  public static RendererListAdapter createFeedAdapter(Context context,
      ChannelClient channelClient, ImageClient client, ErrorHelper errorHelper) {
    RendererFactory baseVideoRendererFactory = VideoRendererFactory.createCompact(context);
    RendererFactory channelListRendererFactory =
        ChannelListRendererFactory.create(context, client, errorHelper, channelClient);
    RendererFactory compositeVideoRendererFactory = new CompositeRendererFactory()
        .addRenderer(baseVideoRendererFactory)
        .addRenderer(channelListRendererFactory);
    RendererFactory liveEventRendererFactory =
        new LiveEventRendererFactory(context, compositeVideoRendererFactory);
    return new RendererListAdapter(context, R.layout.compact_video_item, liveEventRendererFactory);
  }

  /**
   * Channel rows with a toggle first, seeded with selectedDefaultChoice, then a large channel
   * thumbnail and the context menu anchor.
   */
  public static RendererListAdapter createTogglableAdapter(Context context, ImageClient client,
      AnchoredPopupMenu contextMenuProvider, boolean selectedDefaultChoice) {
    RendererFactory toggleBoxRendererFactory = new ToggleRendererFactory(context,
        selectedDefaultChoice);
    RendererFactory channelClickDelegateFactory =
        ChannelThumbnailRendererFactory.create(context, client, ThumbnailSize.LARGE);
    RendererFactory contextMenuRendererFactory = new StatusRendererFactory(contextMenuProvider);

    RendererFactory rendererFactory = new CompositeRendererFactory()
        .addRenderer(toggleBoxRendererFactory)
        .addRenderer(channelClickDelegateFactory)
        .addRenderer(contextMenuRendererFactory);
    return new RendererListAdapter(context, R.layout.togglable_channel_item, rendererFactory);
  }

  /**
   * Takes two menus: contextMenuProvider serves the video rows and headerContextMenuProvider
   * serves the header rows built by TransferRendererFactory.
   */
  public static TransferAdapter createHeaderAdapter(Context context, ImageClient client,
      PrefetchManager prefetchManager, AnchoredPopupMenu contextMenuProvider,
      AnchoredPopupMenu headerContextMenuProvider) {

    RendererFactory baseRendererFactory = VideoRendererFactory.createDetailed(context);
    RendererFactory thumbnailRendererFactory =
        VideoThumbnailRendererFactory.create(context, client, ThumbnailSize.LARGE);
    RendererFactory badgeRendererFactory = new VideoBadgeRendererFactory();
    RendererFactory contextMenuRendererFactory = new StatusRendererFactory(contextMenuProvider);

    RendererFactory rendererFactory = new CompositeRendererFactory()
        .addRenderer(baseRendererFactory)
        .addRenderer(thumbnailRendererFactory)
        .addRenderer(badgeRendererFactory)
        .addRenderer(contextMenuRendererFactory);

    TransferRendererFactory headerFactory = new TransferRendererFactory(context,
        headerContextMenuProvider);
    // VideoTransferRendererFactory receives both the row stack and the header factory, and
    // TransferAdapter uses it as its only factory.
    VideoTransferRendererFactory videoTransferFactory = new VideoTransferRendererFactory(rendererFactory,
        headerFactory);

    return new TransferAdapter(context, R.layout.transfer_video_item, videoTransferFactory);
  }
}
