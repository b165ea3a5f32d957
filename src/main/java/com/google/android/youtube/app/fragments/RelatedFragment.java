/*
 * Shows one video's summary area next to a paged list of related videos under a section header.
 * onCreate takes the video id from the arguments. onCreateView builds the list headers, the
 * clickable play area, the thumbnail callback and a VideoListController backed by the
 * related-videos requester, restoring saved list state if any. onResume requests the video itself
 * and hands the result to RelatedVideoCallback, or closes the pane when no id was given. onStop
 * cancels list loading, and the TV queue menu controller is resumed with the fragment and
 * unregistered when its view is destroyed.
 */
package com.google.android.youtube.app.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.Analytics.VideoCategory;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.RendererListAdapter;
import com.google.android.youtube.app.remote.RemoteControlManager;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;
import com.google.android.youtube.app.ui.ChannelListAdapter;
import com.google.android.youtube.app.ui.TextTransformation;
import com.google.android.youtube.app.ui.TvQueueMenuController;
import com.google.android.youtube.app.ui.VideoListController;

public final class RelatedFragment extends PaneFragment implements View.OnClickListener {
  com.google.android.apps.youtube.core.client.GDataClient appClient;
  private AnchoredPopupMenu optionsMenu;

  private Resources resources;
  private TvQueueMenuController watchController;
  ThumbnailLoadCallback thumbnailLoader;
  AppNavigator watchNavigator;

  String videoId;
  VideoListController videosHelper;
  private Analytics analytics;
  com.google.android.apps.youtube.core.client.ImageClient imageFetcher;
  private PagedListView videoListView;
  private TextView headerTitleView;
  private ChannelListAdapter pagedAdapter;
  private YouTubeApplication application;
  private RemoteControlManager remoteControl;
  private com.google.android.apps.youtube.core.ErrorHelper notifier;
  private ViewGroup primaryPane;
  private ViewGroup secondaryPane;
  private TextView sectionTitleView;
  TextView titleView;
  TextView subtitleView;
  private ImageView thumbnailView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    application = getYouTubeApplication();
    resources = getResources();
    appClient = application.getGDataClient();
    imageFetcher = application.getImageClient();
    notifier = application.getErrorHelper();
    analytics = application.getAnalytics();
    remoteControl = application.getRemoteControlManager();
    watchNavigator = host.getNavigator();
    // The id may be missing or empty; onResume checks this before making any request.
    videoId = getArguments().getString("video_id");
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(com.google.android.youtube.R.layout.related_fragment, container,
        false);

    videoListView =
        (PagedListView) view.findViewById(com.google.android.youtube.R.id.related_videos);
    headerTitleView = (TextView) view.findViewById(com.google.android.youtube.R.id.header_title);
    // Header and section titles share the same TextTransformation, applied to the text as it is
    // displayed.
    headerTitleView.setTransformationMethod(new TextTransformation(host));
    View sectionHeader = inflater.inflate(com.google.android.youtube.R.layout.related_section_header,
        videoListView, false);
    sectionTitleView =
        (TextView) sectionHeader.findViewById(com.google.android.youtube.R.id.section_title);
    sectionTitleView.setTransformationMethod(new TextTransformation(host));
    // The section header scrolls with the list as its only header. The footer is set separately
    // and inflated without a parent.
    videoListView.addHeader(sectionHeader);
    videoListView.setFooter(inflater.inflate(com.google.android.youtube.R.layout.list_footer, null));

    primaryPane = (ViewGroup) view.findViewById(com.google.android.youtube.R.id.primary_pane);
    // The secondary pane is the thumbnail frame; onConfigurationChanged resizes it together with
    // the primary pane.
    secondaryPane = (ViewGroup) view.findViewById(com.google.android.youtube.R.id.thumbnail_frame);
    titleView = (TextView) view.findViewById(com.google.android.youtube.R.id.title);
    subtitleView = (TextView) view.findViewById(com.google.android.youtube.R.id.subtitle);
    thumbnailView = (ImageView) view.findViewById(com.google.android.youtube.R.id.thumbnail);

    ViewGroup playArea = (ViewGroup) view.findViewById(com.google.android.youtube.R.id.play_area);
    // The whole play area is one tap target, handled by RelatedWatchClickListener with this
    // fragment.
    playArea.setOnClickListener(new RelatedWatchClickListener(this));

    optionsMenu = new AnchoredPopupMenu(host);
    RendererListAdapter videoMenuRenderer = AdapterFactory.createVideoAdapter(host, imageFetcher,
        optionsMenu);
    pagedAdapter = ChannelListAdapter.wrap(host, videoMenuRenderer);
    // List pages come from the related-videos requester, tagged with the RELATED watch feature and
    // the RelatedVideos analytics category.
    videosHelper = new VideoListController(host, videoListView, pagedAdapter,
        application.getGDataClient().getRelatedVideosRequester(), notifier, false,
        host.getNavigator(), false,
        WatchFeature.RELATED, analytics, VideoCategory.RelatedVideos);
    // Bound to the thumbnail view so a bitmap result can be shown there.
    thumbnailLoader = new ThumbnailLoadCallback(this, thumbnailView, (byte) 0);
    watchController = TvQueueMenuController.forVideos(host, remoteControl, optionsMenu,
        pagedAdapter, notifier, WatchFeature.RELATED, analytics);
    // Restores the list controller's saved state when the view is recreated.
    if (savedInstanceState != null) {
      videosHelper.restoreState(savedInstanceState.getBundle("videos_helper"));
    }
    return view;
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    // Re-reads both pane weights from resources after a configuration change, so the split follows
    // resource qualifiers such as orientation. Both casts require the panes to sit in a
    // LinearLayout.
    super.onConfigurationChanged(newConfig);
    ((LinearLayout.LayoutParams) primaryPane.getLayoutParams()).weight =
        this.resources.getInteger(com.google.android.youtube.R.integer.primary_pane_weight);
    ((LinearLayout.LayoutParams) secondaryPane.getLayoutParams()).weight =
        this.resources.getInteger(com.google.android.youtube.R.integer.secondary_pane_weight);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // With no id, the pane closes without a request, and the TV queue controller is not resumed.
    if (TextUtils.isEmpty(videoId)) {
      this.host.closePane(false);
    } else {
      // The video request is wrapped with the host activity before reaching RelatedVideoCallback.
      appClient.requestVideo(videoId, ActivityCallbacks.wrap(host, new RelatedVideoCallback(this, (byte) 0)));
      watchController.onResume();
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    // The null check covers a stop that happens when no view was ever created.
    if (videosHelper != null) {
      videosHelper.cancel();
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    watchController.unregister();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The controller's bundle is written under the same key onCreateView reads back.
    if (videosHelper != null) {
      outState.putBundle("videos_helper", videosHelper.saveState());
    }
  }

  @Override
  public final String getTitle() {
    return this.resources.getString(com.google.android.youtube.R.string.related_title);
  }

  @Override
  public final void onClick(View clickedView) {
    // Forwards any click routed to this fragment to the paged adapter.
    pagedAdapter.onClick(clickedView);
  }
}
