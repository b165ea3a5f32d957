/*
 * Builds the navigation guide as one paged list. Fixed rows are headers on a RendererListAdapter,
 * and GuidePagedAdapter pages the account's subscriptions into it. onAttach takes the
 * WatchWhileActivity as navigator and listener, onCreate the clients, and onCreateView the list
 * and the guest rows. Each onStart asks for authorization with a callback that holds this
 * fragment. Both row sets rebuild from scratch and record each pane row's position for later
 * clicks. A tutorial overlay follows the first subscription while it shows.
 */
package com.google.android.youtube.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.DataClient;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.youtube.R;
import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.RendererListAdapter;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptor;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptors;
import com.google.android.youtube.app.ui.AccountHelper;

/**
 * The guide: the account header, the rows of the panes, and the channels the account subscribes
 * to. Guests get the public panes only.
 */
public class GuideFragment extends Fragment {

  /** Hears when the guide knows the account's subscriptions. */
  public interface GuideListener {
    /**
     * count is the number of subscriptions, and resetAccount reports 0 on sign-out.
     */
    void onSubscriptionsLoaded(int count);
  }

  /**
   * Preference key for whether the tutorial still shows; a missing key counts as true, so it shows
   * until false is stored.
   */
  private static final String TUTORIAL_KEY = "show_channel_store_turorial";

  LayoutInflater inflater;
  /**
   * The attached activity, also used as the guide listener; attaching to any other activity fails
   * the cast in onAttach.
   */
  WatchWhileActivity navigator;
  Context activity;
  GuideListener guideListener;
  UserAuth userAuth;
  DataClient client;
  ImageClient imageFetcher;
  AccountHelper accountProvider;
  Analytics analytics;
  private UserAuthorizer userAuthorizer;

  PagedListView guideList;
  /**
   * Holds the fixed rows as headers, which addPublicPanes clears before every rebuild.
   */
  RendererListAdapter subscriptionAdapter;
  GuidePagedAdapter subscriptionsController;
  /** The guide's key of each row opened by key, by position. */
  final SparseArray itemKeys = new SparseArray();
  // The rows of the panes opened by GuideItemClickListener; -1 for a pane with no row.
  int channelPosition = -1;
  int myVideosPosition = -1;
  int myVideosFeedPosition = -1;
  int myChannelsFeedPosition = -1;
  int myPlaylistsPosition = -1;
  int mySubscriptionsPosition = -1;
  int watchHistoryPosition = -1;
  int subscriptionsHeaderPosition = -1;
  int favoritesPosition = -1;
  int musicFeaturedPosition = -1;
  int musicStationPosition = -1;
  int musicNearMePosition = -1;
  /** The number of rows above the subscriptions. */
  int entryCount;
  /**
   * Gates the tutorial, and showGuestViews clears it.
   */
  boolean hasSubscriptions;
  boolean scrollOnLoad;
  /** The thumbnail of the first subscription, which the tutorial points at. */
  View highlightView;
  private View tutorialView;
  /**
   * Null for the guest rows, which makes showSubscriptions and hideSubscriptions do nothing.
   */
  private TextHeaderViewHolder subscriptionsHeader;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Stored before onCreate, which reaches the application through navigator.
    this.activity = activity;
    navigator = (WatchWhileActivity) activity;
    guideListener = navigator;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    YouTubeApplication application = (YouTubeApplication) navigator.getApplication();
    client = application.getDataClient();
    imageFetcher = application.getImageClient();
    analytics = application.getAnalytics();
    userAuthorizer = application.getUserAuthorizer();
    accountProvider = new AccountHelper(userAuthorizer);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    this.inflater = inflater;
    View view = inflater.inflate(R.layout.guide_fragment, container, false);
    guideList = (PagedListView) view.findViewById(R.id.guide_list);
    tutorialView = view.findViewById(R.id.guide_tutorial);
    final TutorialDismissListener dismissListener = new TutorialDismissListener(this);
    view.findViewById(R.id.guide_tutorial_dismiss).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissListener.onDismissed();
      }
    });
    subscriptionAdapter =
        new RendererListAdapter(activity, R.layout.guide_pane_item, new SubscriptionViewFactory(this));
    // The controller pages subscriptions into subscriptionAdapter and reports errors through the
    // app's error helper.
    subscriptionsController = new GuidePagedAdapter(this, navigator, guideList, subscriptionAdapter,
        client.getSubscriptionPageRequester(),
        ((YouTubeApplication) navigator.getApplication()).getErrorHelper());
    guideList.setOnItemClickListener(new GuideItemClickListener(this));
    // The guest rows show first, before any account is known, and a later authorization may
    // replace them.
    showGuestViews();
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, so the account is checked again each time the fragment starts.
    userAuthorizer.authorize(new UserAuthCallback(this));
  }

  /** The rows of a signed-in account; its subscriptions follow once loaded. */
  void refreshAccountViews() {
    // Starts from the guest rows, which clears every earlier header and key.
    addPublicPanes();
    myVideosFeedPosition = subscriptionAdapter.addHeader(new DescriptorPaneViewHolder(this,
        PaneDescriptors.myVideosFeed(), R.string.guide_new_uploads, R.drawable.ic_guide_feed));
    // addHeader returns the new row's position, which becomes the key into itemKeys.
    itemKeys.put(subscriptionAdapter.addHeader(new StaticPaneViewHolder(this, "channel_activity",
        R.string.guide_channel_activity, R.drawable.ic_guide_feed)), "channel_activity");
    myVideosPosition = subscriptionAdapter.addHeader(new DescriptorPaneViewHolder(this,
        PaneDescriptors.myVideos(), R.string.guide_uploads, R.drawable.ic_guide_feed));
    myPlaylistsPosition = subscriptionAdapter.addHeader(new DescriptorPaneViewHolder(this,
        PaneDescriptors.myPlaylists(), R.string.guide_playlists,
        R.drawable.ic_playlists_second_header));
    favoritesPosition = subscriptionAdapter.addHeader(new DescriptorPaneViewHolder(this,
        PaneDescriptors.favorites(), R.string.playlists_first_header,
        R.drawable.ic_playlists_first_header));
    watchHistoryPosition = subscriptionAdapter.addHeader(new DescriptorPaneViewHolder(this,
        PaneDescriptors.watchHistory(), R.string.playlists_third_header,
        R.drawable.ic_playlists_third_header));
    subscriptionsHeader = new TextHeaderViewHolder(this, R.string.guide_subscriptions);
    // The row above the subscriptions: SubscriptionViewHolder takes the next one as highlight.
    subscriptionsHeaderPosition = subscriptionAdapter.addHeader(subscriptionsHeader);
    // Counting from 0 after the clear, the account header and five public rows take 0 to 5 and the
    // six account rows 6 to 11. The subscriptions header therefore lands at 12, and entryCount is
    // 13.
    entryCount = subscriptionsHeaderPosition + 1;
    // The subscriptions header starts hidden until the subscriptions are shown.
    hideSubscriptions();
  }

  /** The rows without an account: the public panes. */
  void showGuestViews() {
    addPublicPanes();
    // A guest has no account rows, so their positions go back to -1 and stale values can't point
    // at the rebuilt rows.
    myVideosPosition = myVideosFeedPosition = myPlaylistsPosition = watchHistoryPosition =
        subscriptionsHeaderPosition = favoritesPosition = -1;
    subscriptionsHeader = null;
    // Every row is fixed here, so entryCount is the adapter's whole count at this point.
    entryCount = subscriptionAdapter.getCount();
    hasSubscriptions = false;
    updateTutorial();
  }

  /** The account header and the public panes, which both guides start with. */
  private void addPublicPanes() {
    // Clearing first makes each rebuild start at position 0, so the recorded positions match the
    // rows.
    subscriptionAdapter.clearHeadersAndFooters();
    itemKeys.clear();
    subscriptionAdapter.addHeader(new AccountHeaderPresenter(this, activity));
    myChannelsFeedPosition = subscriptionAdapter.addHeader(new DescriptorPaneViewHolder(this,
        PaneDescriptors.myChannelsFeed(), R.string.guide_home_feed, R.drawable.ic_guide_feed));
    itemKeys.put(subscriptionAdapter.addHeader(new StaticPaneViewHolder(this, "most_popular",
        R.string.guide_most_popular, R.drawable.ic_guide_feed)), "most_popular");
    itemKeys.put(subscriptionAdapter.addHeader(new StaticPaneViewHolder(this, "top_rated",
        R.string.guide_top_rated, R.drawable.ic_guide_feed)), "top_rated");
    itemKeys.put(subscriptionAdapter.addHeader(new StaticPaneViewHolder(this, "live",
        R.string.guide_live, R.drawable.ic_guide_feed)), "live");
    itemKeys.put(subscriptionAdapter.addHeader(new StaticPaneViewHolder(this, "channel_store",
        R.string.guide_channel_store, R.drawable.ic_guide_feed)), "channel_store");
  }

  void showSubscriptions() {
    if (subscriptionsHeader != null) {
      subscriptionsHeader.getViewAt(subscriptionsHeaderPosition).setVisibility(View.VISIBLE);
    }
  }

  void hideSubscriptions() {
    if (subscriptionsHeader != null) {
      subscriptionsHeader.getViewAt(subscriptionsHeaderPosition).setVisibility(View.GONE);
    }
  }

  /** The tutorial shows over the subscriptions until the user dismisses it. */
  void updateTutorial() {
    // Shown only when subscriptions exist and the stored flag is true or absent.
    setTutorialVisible(this, hasSubscriptions
        && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(TUTORIAL_KEY, true));
    positionTutorial();
  }

  /** Keeps the tutorial beside the first subscription as the guide scrolls. */
  void positionTutorial() {
    // Needs both the first subscription's view and a visible tutorial; otherwise the offset stays
    // as it was.
    if (highlightView != null && tutorialView.getVisibility() == View.VISIBLE) {
      int[] highlight = new int[2];
      int[] guide = new int[2];
      highlightView.getLocationInWindow(highlight);
      guideList.getLocationInWindow(guide);
      // Puts the tutorial's top at the bottom of the highlighted row, measured in the list's
      // frame. For example, a row at window y 300 with height 80 and a list at y 100 gives 280.
      tutorialView.setTranslationY(highlight[1] - guide[1] + highlightView.getHeight());
    }
  }

  static void setTutorialVisible(GuideFragment fragment, boolean visible) {
    fragment.tutorialView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /** Signed out: no subscriptions, so the first pane is the most popular one. */
  static void resetAccount(GuideFragment fragment) {
    fragment.userAuth = null;
    // The subscriptions are cleared before the listener is told the count is 0.
    fragment.subscriptionsController.clear();
    fragment.guideListener.onSubscriptionsLoaded(0);
  }

  /** Marks the row of the pane the activity shows. */
  static void bindPane(GuideFragment fragment, View view, TextView titleView,
      PaneDescriptor descriptor) {
    // A null descriptor is never current, and equals decides rather than identity.
    boolean current = descriptor != null && descriptor.equals(fragment.navigator.getCurrentPane());
    view.setSelected(current);
    // Selection and the bold title change together, so only the current pane's row is marked.
    titleView.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
  }
}
