/*
 * Lists the account's playlists after three fixed header rows and handles taps, long presses and a
 * create button. onCreate caches the app services and makes one delete dialog and one create
 * dialog, each targeting this fragment so it can reach these package-visible fields. Resume, the
 * create button and a confirmed delete each go through the user authorizer first. A long press
 * hands the pressed playlist to an anchored popup menu whose items play or delete it. The create
 * dialog posts the new title through the GData client and, on success, reloads the playlists for
 * the stored account.
 */
package com.google.android.youtube.app.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.ui.PagedController;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.youtube.R;
import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.app.adapter.PlaylistAdapter;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptors;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;

/**
 * The account's playlists under the rows of its favorites, Watch later and watch history. A tap
 * opens a row's list; a long press on a playlist offers to play or delete it; the button creates
 * one.
 */
public class MyPlaylistsFragment extends PaneFragment implements View.OnClickListener,
    AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

  WatchWhileActivity activity;
  /** The app's GData client. */
  GDataClient gdataClient;
  ErrorHelper notifier;
  UserAuthorizer userAuthorizer;
  /**
   * Read by the create dialog for both the create call and the reload that follows it.
   */
  UserAuth userAuth;
  AppNavigator watchNavigator;
  PlaylistAdapter playlistAdapter;
  PagedController playlistsController;
  /**
   * One dialog is made per fragment and reused; deletePlaylist reads the playlist given through
   * setPlaylist, so that must be set before OK is pressed.
   */
  DeletePlaylistDialogFragment deletePlaylistDialog;
  CreatePlaylistDialogFragment createDialog;
  private AnchoredPopupMenu playlistMenu;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = host;
    gdataClient = getYouTubeApplication().getGDataClient();
    notifier = getYouTubeApplication().getErrorHelper();
    userAuthorizer = getYouTubeApplication().getUserAuthorizer();
    watchNavigator = host.getNavigator();
    deletePlaylistDialog = new DeletePlaylistDialogFragment();
    // The target lets the dialog find this fragment again through getTargetFragment, which
    // deletePlaylist casts back to MyPlaylistsFragment.
    deletePlaylistDialog.setTargetFragment(this, 0);
    createDialog = new CreatePlaylistDialogFragment();
    createDialog.setTargetFragment(this, 0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.account_list_fragment, container, false);
    Button create = (Button) view.findViewById(R.id.list_action);
    create.setText(R.string.new_playlist);
    create.setVisibility(View.VISIBLE);
    create.setOnClickListener(this);
    playlistMenu = new AnchoredPopupMenu(host);
    playlistMenu.addItem(R.string.play_all, new PlaylistPlayListener(this));
    playlistMenu.addItem(R.string.delete, new DeletePlaylistListener(this));
    playlistAdapter = new PlaylistAdapter(host, R.layout.my_playlist_item);
    PagedListView list = (PagedListView) view.findViewById(R.id.account_list);
    // The empty braces make an anonymous subclass of PagedController that overrides nothing.
    playlistsController = new PagedController(host, list, playlistAdapter,
        gdataClient.getPlaylistPageRequester(), notifier) {};
    list.setOnItemClickListener(this);
    list.setOnItemLongClickListener(this);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the account is asked for again each time the pane returns to the
    // front.
    userAuthorizer.authorize(host, new PlaylistsAuthCallback(this, (byte) 0));
  }

  @Override
  public void onClick(View view) {
    // Creating a playlist needs the account, so the click authorizes first and
    // CreatePlaylistAuthCallback carries on from there.
    userAuthorizer.authorize(host, new CreatePlaylistAuthCallback(this));
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The three headers are tested first, in this order; only a row that is none of them and holds
    // a playlist opens it, and any other row does nothing.
    if (playlistAdapter.isFirstHeader(position)) {
      host.navigate(PaneDescriptors.favorites());
    } else if (playlistAdapter.isSecondHeader(position)) {
      host.navigate(PaneDescriptors.watchLater());
    } else if (playlistAdapter.isThirdHeader(position)) {
      host.navigate(PaneDescriptors.watchHistory());
    } else if (playlistAdapter.getPlaylist(position) != null) {
      // getPlaylist is called a second time for the same position to get the content URI to open.
      watchNavigator.openPlaylist(playlistAdapter.getPlaylist(position).contentUri, true);
    }
  }

  /** The menu of a playlist opens beside its title. */
  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // Headers and other rows without a playlist give null; returning false leaves the long press
    // unconsumed.
    Playlist playlist = playlistAdapter.getPlaylist(position);
    if (playlist == null) {
      return false;
    }
    View anchor = view.findViewById(R.id.title);
    // The tag carries the pressed playlist to the menu, and it is set before onClick opens the
    // menu from this anchor.
    anchor.setTag(playlist);
    playlistMenu.onClick(anchor);
    return true;
  }

  @Override
  public String getTitle() {
    return getYouTubeApplication().getString(R.string.guide_playlists);
  }

  /** Asks whether to delete the playlist; OK deletes it. */
  public static class DeletePlaylistDialogFragment extends DialogFragment {

    /**
     * Kept only in this field, not in the fragment's arguments.
     */
    private Playlist playlist;

    void setPlaylist(Playlist playlist) {
      this.playlist = playlist;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      // The cancel button has no listener, so it only closes the dialog.
      return new AlertDialog.Builder(getActivity()).setMessage(R.string.delete_playlist_confirm)
          .setPositiveButton(android.R.string.ok, new DeletePlaylistClickListener(this))
          .setNegativeButton(android.R.string.cancel, null).create();
    }

    static void deletePlaylist(DeletePlaylistDialogFragment dialog) {
      // The cast assumes the target set in MyPlaylistsFragment.onCreate.
      MyPlaylistsFragment fragment = (MyPlaylistsFragment) dialog.getTargetFragment();
      // Authorizes again before deleting; the edit request carries the playlist and a delete
      // callback, wrapped to the activity, that gets the same playlist.
      fragment.userAuthorizer.authorize(fragment.host, new EditPlaylistRequest(fragment,
          dialog.playlist, ActivityCallbacks.wrap(fragment.host,
              new DeletePlaylistCallback(fragment, dialog.playlist))));
    }
  }

  /** Asks for the title of a new playlist; OK creates it and shows the list again. */
  public static class CreatePlaylistDialogFragment extends DialogFragment
      implements DialogInterface.OnClickListener {

    private EditText title;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      // A new EditText is made each time the dialog is built, and onClick reads the one made last.
      title = new EditText(getActivity());
      return new AlertDialog.Builder(getActivity()).setTitle(R.string.new_playlist)
          .setView(title).setPositiveButton(android.R.string.ok, this)
          .setNegativeButton(android.R.string.cancel, null).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      final MyPlaylistsFragment fragment = (MyPlaylistsFragment) getTargetFragment();
      // Surrounding spaces are trimmed, so "  Mix " is sent as "Mix"; the stored userAuth is used
      // as it stands.
      fragment.gdataClient.createPlaylist(title.getText().toString().trim(), fragment.userAuth,
          ActivityCallbacks.wrap(fragment.host, new AsyncCallback() {
            @Override
            public void onResult(Object request, Object response) {
              // Success reloads the whole list with a single playlists request for the same
              // account, so the new playlist appears once the server returns it.
              fragment.playlistsController.load(new GDataRequest[] {
                  fragment.gdataClient.getRequestFactory().playlists(fragment.userAuth)});
            }

            @Override
            public void onError(Object request, Exception exception) {
              // A failed create is reported through the error helper, and the list is left as it
              // was.
              fragment.notifier.showError(exception);
            }
          }));
    }
  }
}
