/*
 * Shows the signed-in account's watch history in a paged list, with a per-row remove entry and a
 * clear button. onCreate caches the application's services. onCreateView builds the button, the
 * row menu and the list controller, but loads nothing. Each onResume asks the UserAuthorizer again
 * through a WatchHistoryAuthCallback. Removing one video and clearing the whole history both send
 * the userAuth field, and each reports back through a callback wrapped for the host.
 */
package com.google.android.youtube.app.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.youtube.R;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.RendererListAdapter;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;
import com.google.android.youtube.app.ui.VideoListController;

/**
 * The account's watch history, loaded once the account is signed in; a row's menu removes one
 * video, and the button clears it all after the user confirms.
 */
public class WatchHistoryFragment extends PaneFragment implements View.OnClickListener {

  YouTubeApplication application;
  GDataClient gdataClient;
  ErrorHelper errorHelper;
  UserAuthorizer userAuthorizer;
  /**
   * Not assigned anywhere in this class, so it is null until other code sets it; removeFromHistory
   * and clearHistory send whatever it holds.
   */
  UserAuth userAuth;
  RendererListAdapter historyAdapter;
  VideoListController historyController;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    application = getYouTubeApplication();
    gdataClient = application.getGDataClient();
    errorHelper = application.getErrorHelper();
    userAuthorizer = application.getUserAuthorizer();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The layout is shared with WatchLaterFragment; only this pane reveals its action button and
    // names it "clear history".
    View view = inflater.inflate(R.layout.account_list_fragment, container, false);
    Button clear = (Button) view.findViewById(R.id.list_action);
    clear.setText(R.string.clear_history);
    clear.setVisibility(View.VISIBLE);
    clear.setOnClickListener(this);
    AnchoredPopupMenu menu = new AnchoredPopupMenu(host);
    // The row menu's single entry is handled by a WatchHistoryRemoveListener that holds this
    // fragment.
    menu.addItem(R.string.remove_from_history, new WatchHistoryRemoveListener(this));
    historyAdapter = AdapterFactory.createVideoAdapter(host, application.getImageClient(), menu);
    // The controller uses the authenticated requester and the PLAYLISTS watch feature, and no
    // request is loaded here.
    historyController = new VideoListController(host,
        (PagedListView) view.findViewById(R.id.account_list), historyAdapter,
        gdataClient.getAuthenticatedVideoPageRequester(), errorHelper, true, host.getNavigator(),
        false, WatchFeature.PLAYLISTS, application.getAnalytics(),
        Analytics.VideoCategory.PlaylistVideos);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs at every resume, so returning to the pane goes through authorization again.
    userAuthorizer.authorize(host, new WatchHistoryAuthCallback(this, (byte) 0));
  }

  /** The clear button asks first. */
  @Override
  public void onClick(View view) {
    ClearHistoryDialogFragment dialog = new ClearHistoryDialogFragment();
    // The target link lets the dialog find this fragment again through getTargetFragment in
    // clearHistory.
    dialog.setTargetFragment(this, 0);
    dialog.show(getFragmentManager(), "ClearHistoryDialogFragment");
  }

  /**
   * Removes one entry by the video's editUri; the callback gets both the fragment and the video.
   */
  static void removeFromHistory(WatchHistoryFragment fragment, Video video) {
    fragment.gdataClient.removePlaylistVideo(video.editUri, fragment.userAuth,
        ActivityCallbacks.wrap(fragment.host, new WatchHistoryRemoveCallback(fragment, video)));
  }

  @Override
  public String getTitle() {
    return application.getString(R.string.playlists_third_header);
  }

  /** Asks whether to clear the whole history; OK clears it. */
  public static class ClearHistoryDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      return new AlertDialog.Builder(getActivity()).setMessage(R.string.clear_history_confirm)
          .setPositiveButton(android.R.string.ok, new ClearHistoryClickListener(this))
          .setNegativeButton(android.R.string.cancel, null).create();
    }

    /**
     * The target must be a WatchHistoryFragment; the URI to delete is taken from the watch-history
     * request built for the same auth, so the whole history playlist is deleted in one call.
     */
    static void clearHistory(ClearHistoryDialogFragment dialog) {
      WatchHistoryFragment fragment = (WatchHistoryFragment) dialog.getTargetFragment();
      fragment.gdataClient.deletePlaylist(
          fragment.gdataClient.getRequestFactory().watchHistoryRequest(fragment.userAuth).uri,
          fragment.userAuth,
          ActivityCallbacks.wrap(fragment.host, new WatchHistoryClearCallback(fragment)));
    }
  }
}
