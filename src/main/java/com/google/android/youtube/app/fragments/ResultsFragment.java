/*
 * Shows search results for the "query" argument in three paged lists (videos, channels,
 * playlists), with three tab views that switch which list is visible. onCreate caches the
 * application, the navigator and the query. onCreateView builds each list's adapter and
 * controller, pairs the tabs with the lists by index, starts one search request per list and hands
 * a ResultsRefreshRunnable for this fragment to the application's executor. The queue menu
 * controller is created with the view, resumed in onResume and unregistered in onDestroyView, so
 * it lives only as long as one view.
 */
package com.google.android.youtube.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.GDataRequestFactory;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.youtube.R;
import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.CompositeRendererFactory;
import com.google.android.youtube.app.adapter.ItemRenderer;
import com.google.android.youtube.app.adapter.RendererFactoryBase;
import com.google.android.youtube.app.adapter.RendererListAdapter;
import com.google.android.youtube.app.adapter.StatusRendererFactory;
import com.google.android.youtube.app.adapter.ThumbnailRendererFactory.ThumbnailSize;
import com.google.android.youtube.app.adapter.ThumbnailRenderers;
import com.google.android.youtube.app.adapter.UniqueItemAdapter;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;
import com.google.android.youtube.app.ui.ChannelSearchResultsAdapter;
import com.google.android.youtube.app.ui.PlaylistListController;
import com.google.android.youtube.app.ui.TvQueueMenuController;
import com.google.android.youtube.app.ui.VideoListController;

/**
 * The results of a search, in three lists: videos, channels and playlists. The query goes to the
 * search history.
 */
public class ResultsFragment extends PaneFragment implements View.OnClickListener {

  YouTubeApplication application;
  AppNavigator navigator;
  /**
   * Read from the "query" key, the key PaneDescriptors.forQuery fills; getTitle returns it as it
   * stands.
   */
  String query;
  private VideoListController videosController;
  private ChannelSearchResultsAdapter channelsController;
  private PlaylistListController playlistsController;
  private TvQueueMenuController queueController;
  /**
   * tabs and lists are parallel arrays: tabs[i] reveals lists[i], so both must keep the order
   * videos, channels, playlists.
   */
  private View[] tabs;
  private View[] lists;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    application = getYouTubeApplication();
    navigator = host.getNavigator();
    // getArguments() must be set before onCreate, as PaneDescriptor.createFragment does; without
    // it this line throws a NullPointerException.
    query = getArguments().getString("query");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.results_fragment, container, false);
    GDataClient client = application.getGDataClient();
    ImageClient imageClient = application.getImageClient();
    ErrorHelper errorHelper = application.getErrorHelper();
    Analytics analytics = application.getAnalytics();

    PagedListView videoList = list(view, inflater, R.id.video_results);
    // The same menu instance goes to both the video adapter and the queue controller built below.
    AnchoredPopupMenu videoMenu = new AnchoredPopupMenu(host);
    // A video can come on two pages when the results change in between; it is listed once.
    UniqueItemAdapter videoAdapter =
        new UniqueItemAdapter(AdapterFactory.createVideoAdapter(host, imageClient, videoMenu));
    // Results are tagged with the SearchResults analytics category, and the controller is fed
    // through the de-duplicating adapter rather than the raw one.
    videosController = new VideoListController(host, videoList, videoAdapter,
        client.getVideoPageRequester(), errorHelper, false, navigator, false,
        WatchFeature.NO_FEATURE, analytics, Analytics.VideoCategory.SearchResults);
    queueController = TvQueueMenuController.forVideos(host,
        application.getRemoteControlManager(), videoMenu, videoAdapter, errorHelper,
        WatchFeature.NO_FEATURE, analytics);

    // Channel rows use the basic adapter, which also gets the channel client.
    PagedListView channelList = list(view, inflater, R.id.channel_results);
    channelsController = new ChannelSearchResultsAdapter(host, channelList,
        AdapterFactory.createBasicAdapter(host, application.getChannelClient(), imageClient),
        client.getChannelPageRequester(), errorHelper, false, navigator, analytics);

    PagedListView playlistList = list(view, inflater, R.id.playlist_results);
    AnchoredPopupMenu playlistMenu = new AnchoredPopupMenu(host);
    // Playlist rows get a menu with a single "play all" entry, handled by a PlaylistClickListener
    // that holds this fragment.
    playlistMenu.addItem(R.string.play_all, new PlaylistClickListener(this));
    // Each playlist row is filled by three renderers in turn: the small thumbnail, the text
    // renderer below, and the status renderer that carries the row menu.
    RendererListAdapter playlistAdapter = new RendererListAdapter(host, R.layout.playlist_item,
        new CompositeRendererFactory()
            .addRenderer(ThumbnailRenderers.create(host, imageClient, ThumbnailSize.SMALL))
            .addRenderer(new PlaylistTextRendererFactory())
            .addRenderer(new StatusRendererFactory(playlistMenu)));
    playlistsController = new PlaylistListController(host, playlistList, playlistAdapter,
        client.getPlaylistPageRequester(), errorHelper, navigator);

    // These ids must stay in the same order as the lists on the next statement, because onClick
    // matches a tab to a list only by index.
    tabs = new View[] {view.findViewById(R.id.results_videos),
        view.findViewById(R.id.results_channels), view.findViewById(R.id.results_playlists)};
    lists = new View[] {videoList, channelList, playlistList};
    for (View tab : tabs) {
      tab.setOnClickListener(this);
    }

    GDataRequestFactory factory = client.getRequestFactory();
    // Each controller gets a one-element request array built from the same query, so the three
    // searches start together when the view is built.
    videosController.load(new GDataRequest[] {factory.videoSearchRequest(query)});
    channelsController.load(new GDataRequest[] {factory.channelSearchRequest(query)});
    playlistsController.load(new GDataRequest[] {factory.playlistSearchRequest(query)});
    // Runs after the three loads have been started.
    application.getExecutor().execute(new ResultsRefreshRunnable(this));
    return view;
  }

  /**
   * Finds the PagedListView by id and gives it a new footer; the footer is inflated with no
   * parent, so it takes no layout params from the list.
   */
  private static PagedListView list(View view, LayoutInflater inflater, int id) {
    PagedListView list = (PagedListView) view.findViewById(id);
    list.setFooter(inflater.inflate(R.layout.list_footer, null));
    return list;
  }

  /** A tab shows its list. */
  @Override
  public void onClick(View tab) {
    // The tapped view is compared by identity, so tapping tabs[1] leaves only the channel list
    // visible and hides the other two with GONE; a view that isn't in tabs would hide all three.
    for (int i = 0; i < tabs.length; i++) {
      lists[i].setVisibility(tabs[i] == tab ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    queueController.onResume();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Done in onDestroyView rather than onDestroy because the queue controller is rebuilt in each
    // onCreateView.
    queueController.unregister();
  }

  @Override
  public String getTitle() {
    return query;
  }

  /** The title, author and size of a playlist row. */
  private final class PlaylistTextRendererFactory extends RendererFactoryBase {
    @Override
    public ItemRenderer createRenderer(final View view, ViewGroup parent) {
      // The three text views are looked up once per row view and captured, so each render call
      // only sets text and returns the same view.
      final TextView title = (TextView) view.findViewById(R.id.title);
      final TextView author = (TextView) view.findViewById(R.id.author);
      final TextView size = (TextView) view.findViewById(R.id.video_count);
      return new ItemRenderer() {
        @Override
        public View render(int position, Object item) {
          Playlist playlist = (Playlist) item;
          title.setText(playlist.title);
          author.setText(playlist.author);
          // The count picks the plural form and also fills the format argument, so a size of 1
          // gives the singular string and 5 gives the plural one showing "5".
          size.setText(getResources().getQuantityString(R.plurals.playlist_video_count,
              playlist.size, playlist.size));
          return view;
        }
      };
    }
  }
}
