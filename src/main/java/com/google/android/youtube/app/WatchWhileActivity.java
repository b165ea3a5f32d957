package com.google.android.youtube.app;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.android.youtube.R;
import com.google.android.youtube.app.fragments.GuideFragment;
import com.google.android.youtube.app.fragments.LoadingFragment;
import com.google.android.youtube.app.fragments.PaneFragment;
import com.google.android.youtube.app.fragments.WatchFragment;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptor;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptors;
import com.google.android.youtube.app.fragments.navigation.WatchDescriptor;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;
import com.google.android.youtube.app.ui.PlaylistHeaderCallbacks;
import com.google.android.youtube.app.ui.PlaylistHeaderController;
import com.google.android.youtube.app.ui.WatchStateListener;
import com.google.android.youtube.app.ui.WatchWhileLayout;

/**
 * The launcher: hosts the guide, in a drawer over the pane, the pane, and the watch panel (the
 * watch fragment's player above the watch page: the playlist panel and the video info). A search
 * typed in its box opens the results pane. A watch comes from the navigator (a tapped row), the
 * "watch" extra (a WatchDescriptor) or a watch URI the activity is started with; Back goes back
 * through the watch history, then minimizes the player.
 */
public class WatchWhileActivity extends YouTubeActivity implements GuideFragment.GuideListener,
    TextView.OnEditorActionListener, WatchStateListener {

  private AppNavigator navigator;
  private SlidingDrawer drawer;
  private PaneDescriptor currentPane;
  private WatchWhileLayout watchLayout;
  private WatchFragment watchFragment;
  private PlaylistHeaderController playlistHeader;
  private final ActionBarController actionBarController = new ActionBarController();
  private boolean fullscreen;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.watch_while_activity);
    navigator = new AppNavigator(this);
    drawer = (SlidingDrawer) findViewById(R.id.guide_drawer);
    ((TextView) findViewById(R.id.search_query)).setOnEditorActionListener(this);
    watchLayout = (WatchWhileLayout) findViewById(R.id.watch_while_layout);
    watchLayout.setStateListener(this);
    watchFragment =
        (WatchFragment) getSupportFragmentManager().findFragmentById(R.id.watch_player_container);
    if (savedInstanceState == null) {
      // The pane is chosen once the guide knows the subscriptions.
      getSupportFragmentManager().beginTransaction()
          .add(R.id.guide_container, new GuideFragment())
          .add(R.id.pane_container, new LoadingFragment())
          .commit();
      drawer.open();
    }
  }

  /** The watch the activity is started with plays once the watch fragment can have its view. */
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (savedInstanceState == null) {
      watch(getIntent());
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    watch(intent);
  }

  private void watch(Intent intent) {
    if (intent.hasExtra("watch")) {
      watch((WatchDescriptor) intent.getParcelableExtra("watch"));
    } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
      navigator.openUri(intent.getData());
    }
  }

  /** Plays the watch in the watch panel, maximized. */
  public void watch(WatchDescriptor descriptor) {
    if (watchFragment == null) {
      watchFragment = new WatchFragment();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.watch_player_container, watchFragment).commit();
      getSupportFragmentManager().executePendingTransactions();
    }
    drawer.close();
    watchLayout.maximize();
    watchFragment.loadWatch(descriptor);
  }

  /** Stops the watch and takes the panel away. */
  public void dismissWatch() {
    if (watchFragment != null) {
      watchFragment.stopWatch();
    }
    setFullscreen(false);
    setPlaylistUri(null);
    watchLayout.dismiss();
  }

  public ActionBarController getActionBarController() {
    return actionBarController;
  }

  /** The watch fragment made its player: the volume keys now set the player's volume. */
  public void onWatchCreated() {
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
  }

  /** Nothing more plays: the player leaves fullscreen. */
  public void onPlaybackStopped() {
    if (fullscreen && watchFragment != null) {
      watchFragment.setFullscreen(false);
    }
    setFullscreen(false);
  }

  /** The player fills the screen, or goes back above the watch page. */
  public void setFullscreen(boolean fullscreen) {
    this.fullscreen = fullscreen;
    if (fullscreen) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
    findViewById(R.id.search_query).setVisibility(fullscreen ? View.GONE : View.VISIBLE);
    findViewById(R.id.watch_page).setVisibility(fullscreen
        || watchLayout.getState() != WatchWhileLayout.WatchState.MAXIMIZED ? View.GONE : View.VISIBLE);
    View player = findViewById(R.id.watch_player_container);
    player.getLayoutParams().height = fullscreen ? ViewGroup.LayoutParams.MATCH_PARENT
        : ViewGroup.LayoutParams.WRAP_CONTENT;
    player.requestLayout();
    actionBarController.setFullscreen(fullscreen);
  }

  /** In fullscreen, the system bars show and hide with the player's controls. */
  public void onControlsVisibilityChanged(boolean visible) {
    if (fullscreen) {
      getWindow().getDecorView().setSystemUiVisibility(
          visible ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }
  }

  /** While an ad plays the player cannot be minimized. */
  public void onAdStarted() {
    findViewById(R.id.watch_minimize).setVisibility(View.INVISIBLE);
  }

  public void onVideoStarted() {
    findViewById(R.id.watch_minimize).setVisibility(View.VISIBLE);
  }

  /** The playlist watched (shown in the playlist panel), or null. */
  public void setPlaylistUri(Uri playlistUri) {
    if (playlistHeader == null && playlistUri != null) {
      playlistHeader = new PlaylistHeaderController(this, watchFragment);
      playlistHeader.setCallbacks(new PlaylistPanel());
    }
    if (playlistHeader != null) {
      playlistHeader.setPlaylistUri(playlistUri);
    }
  }

  /** The position in the playlist of the video playing. */
  public void setPlaylistPosition(int position) {
    if (playlistHeader != null) {
      playlistHeader.setSelectedIndex(position);
    }
  }

  @Override
  public void onBackPressed() {
    if (watchLayout.getState() != WatchWhileLayout.WatchState.MAXIMIZED) {
      super.onBackPressed();
    } else if (fullscreen) {
      onPlaybackStopped();
    } else if (!watchFragment.goBack()) {
      watchLayout.minimize();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return watchLayout.getState() != WatchWhileLayout.WatchState.DISMISSED
        && watchFragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return watchLayout.getState() != WatchWhileLayout.WatchState.DISMISSED
        && watchFragment.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
  }

  // The watch panel's moves, by the user's gestures.

  @Override
  public void onDismiss() {
    dismissWatch();
  }

  @Override
  public void onMinimize() {
    watchLayout.minimize();
  }

  @Override
  public void onMaximize() {
    watchLayout.maximize();
  }

  @Override
  public void onDrag(int position, float fraction) {
    watchFragment.setSliding(true);
  }

  @Override
  public void onStateChanged(WatchWhileLayout.WatchState state) {
    if (watchFragment != null) {
      watchFragment.setSliding(false);
      watchFragment.setMinimized(state == WatchWhileLayout.WatchState.MINIMIZED);
    }
  }

  /** The playlist panel above the video info, filled by the playlist header controller. */
  private final class PlaylistPanel implements PlaylistHeaderCallbacks {

    private final View panel = findViewById(R.id.playlist_panel);
    private final TextView title = (TextView) findViewById(R.id.playlist_panel_title);
    private final TextView status = (TextView) findViewById(R.id.playlist_panel_status);
    private final FrameLayout content = (FrameLayout) findViewById(R.id.playlist_panel_content);

    @Override
    public void setVisible(boolean visible) {
      panel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clear() {
      title.setText(null);
      status.setText(null);
    }

    @Override
    public void setContentView(View view) {
      if (view.getParent() == null) {
        content.addView(view);
      }
    }

    @Override
    public void setTitle(String text) {
      title.setText(text);
    }

    @Override
    public void setSubtitle(String text) {
    }

    @Override
    public void setStatus(String text) {
      status.setText(text);
    }

    @Override
    public void onLoaded() {
    }
  }

  public AppNavigator getNavigator() {
    return navigator;
  }

  public com.google.android.apps.youtube.core.Analytics getAnalytics() {
    return ((YouTubeApplication) getApplication()).getAnalytics();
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
    if (watchLayout.getState() == WatchWhileLayout.WatchState.MAXIMIZED) {
      watchLayout.minimize();
    }
    fragments.beginTransaction().replace(R.id.pane_container, fragment).commit();
    fragments.executePendingTransactions();
    setTitle(fragment.getTitle());
    getAnalytics().trackEvent("Pane", fragment.getScreenName());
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
    getMenuHandler().setQuery(query);
    return true;
  }

  /** The menu's search: the search box takes the focus. */
  @Override
  public boolean onSearchRequested() {
    drawer.close();
    findViewById(R.id.search_query).requestFocus();
    return true;
  }

  /** The account is signed in: the guide starts again, with the account's rows. */
  void onSignedIn() {
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.guide_container, new GuideFragment()).commit();
  }
}
