package com.google.android.youtube.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.android.youtube.R;
import com.google.android.youtube.app.fragments.GuideFragment;
import com.google.android.youtube.app.fragments.LoadingFragment;
import com.google.android.youtube.app.fragments.PaneFragment;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptor;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptors;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;

/**
 * The launcher: hosts the guide, in a drawer over the pane, the pane, and the watch fragment. A
 * search typed in its box opens the results pane.
 */
public class WatchWhileActivity extends YouTubeActivity implements GuideFragment.GuideListener,
    TextView.OnEditorActionListener {

  private AppNavigator navigator;
  private SlidingDrawer drawer;
  private PaneDescriptor currentPane;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.watch_while_activity);
    navigator = new AppNavigator(this);
    drawer = (SlidingDrawer) findViewById(R.id.guide_drawer);
    ((TextView) findViewById(R.id.search_query)).setOnEditorActionListener(this);
    if (savedInstanceState == null) {
      // The pane is chosen once the guide knows the subscriptions.
      getSupportFragmentManager().beginTransaction()
          .add(R.id.guide_container, new GuideFragment())
          .add(R.id.pane_container, new LoadingFragment())
          .commit();
      drawer.open();
    }
  }

  public AppNavigator getNavigator() {
    return navigator;
  }

  public SlidingDrawer getDrawer() {
    return drawer;
  }

  /** The pane shown, or null. */
  public PaneDescriptor getCurrentPane() {
    return currentPane;
  }

  /** Shows the pane in place of the one shown, and closes the guide. */
  public void navigate(PaneDescriptor pane) {
    if (pane == null) {
      return;
    }
    currentPane = pane;
    PaneFragment fragment = (PaneFragment) pane.createFragment();
    FragmentManager fragments = getSupportFragmentManager();
    fragments.beginTransaction().replace(R.id.pane_container, fragment).commit();
    fragments.executePendingTransactions();
    setTitle(fragment.getTitle());
    ((YouTubeApplication) getApplication()).getAnalytics()
        .trackEvent("Pane", fragment.getScreenName());
    drawer.close();
  }

  /** Removes the pane shown; with openGuide the guide opens for the user to pick another. */
  public void closePane(boolean openGuide) {
    Fragment pane = getSupportFragmentManager().findFragmentById(R.id.pane_container);
    if (pane != null) {
      getSupportFragmentManager().beginTransaction().remove(pane).commit();
    }
    currentPane = null;
    setTitle(R.string.app_name);
    if (openGuide) {
      drawer.open();
    }
  }

  /** Opens the account's own channel. */
  public void openChannel() {
    navigate(PaneDescriptors.myVideos());
  }

  /**
   * The first pane: the new videos of the subscriptions, or the most popular ones without any.
   */
  @Override
  public void onSubscriptionsLoaded(int count) {
    if (getSupportFragmentManager().findFragmentById(R.id.pane_container)
        instanceof LoadingFragment) {
      navigate(count > 0 ? PaneDescriptors.myVideosFeed() : PaneDescriptors.forKey("most_popular"));
    }
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    String query = view.getText().toString().trim();
    if (actionId != EditorInfo.IME_ACTION_SEARCH || query.length() == 0) {
      return false;
    }
    navigate(PaneDescriptors.forQuery(query));
    return true;
  }
}
