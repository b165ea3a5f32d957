/*
 * Shows the paired TV screens in a list filled by refreshScreens, which asks the screen connector
 * for them and replaces the adapter's items with the result; an error leaves the list as it was. A
 * tap on an item goes to ScreenRenameClickListener. A screen's remove control carries the screen
 * as its view tag and opens a ConfirmRemoveDialogFragment. That dialog gets the screen under the
 * "YouTubeScreen" argument and a listener that reloads the list once the removal completes.
 * isScreenNameTaken and showScreenNameTakenError check for a name already in use and report it.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.youtube.R;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.remote.YouTubeTvScreen;

import java.util.List;

/**
 * Lists the paired TV screens: a tap on one renames it, its remove control unpairs it after a
 * confirmation.
 */
public class ScreenManagementActivity extends YouTubeActivity {

  ScreenListAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.screen_management_activity);
    // The remove click reads the screen from the clicked view's tag, so each item view must carry
    // its YouTubeTvScreen as tag.
    adapter = new ScreenListAdapter(this, this, R.layout.screen_item, R.id.screen_name,
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            confirmRemove((YouTubeTvScreen) view.getTag());
          }
        }, (byte) 0);
    ListView list = (ListView) findViewById(R.id.screen_list);
    list.setAdapter(adapter);
    list.setOnItemClickListener(new ScreenRenameClickListener(this));
    // The list stays empty until the connector answers.
    refreshScreens();
  }

  /** Reloads the paired screens into the list. */
  void refreshScreens() {
    ((YouTubeApplication) getApplication()).getScreenConnector().getScreens(
        ActivityCallbacks.wrap(this, new AsyncCallback() {
          @Override
          public void onResult(Object request, Object screens) {
            // Clearing first makes each refresh a full replacement, so a removed or renamed screen
            // leaves no stale item behind.
            adapter.clear();
            for (Object screen : (List) screens) {
              adapter.add(new ScreenItem((YouTubeTvScreen) screen));
            }
          }

          @Override
          public void onError(Object request, Exception error) {
            // The list stays as it was.
          }
        }));
  }

  private void confirmRemove(YouTubeTvScreen screen) {
    ConfirmRemoveDialogFragment fragment = new ConfirmRemoveDialogFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("YouTubeScreen", screen);
    fragment.setArguments(arguments);
    // The listener lives only in this field, not in the arguments, so a dialog the fragment
    // manager recreates starts with it null.
    fragment.listener = new RemoveCompleteListener() {
      @Override
      public void onRemoveComplete() {
        refreshScreens();
      }
    };
    fragment.show(getSupportFragmentManager(), "remove_tv");
  }

  /** Whether one of the screens already has exactly this name. */
  static boolean isScreenNameTaken(String name, List screens) {
    for (Object screen : screens) {
      // Names are compared exactly: "Living Room" and "living room" are different, so the second
      // is not taken by the first. A null name throws NullPointerException.
      if (name.equals(((YouTubeTvScreen) screen).getScreenName())) {
        return true;
      }
    }
    return false;
  }

  static void showScreenNameTakenError(String name, FragmentActivity activity) {
    // The name is the format argument of the screen_name_taken string; the toast stays up for
    // LENGTH_LONG.
    Toast.makeText(activity, activity.getString(R.string.screen_name_taken, name),
        Toast.LENGTH_LONG).show();
  }

  /**
   * Asks for a new name for the screen in the arguments ("YouTubeScreen"); OK is enabled only for
   * a non-blank name.
   */
  public static class RenameScreenDialogFragment extends DialogFragment {

    ScreenOperationListener listener;

    /**
     * The listener is kept only in this field, so set it before show.
     */
    public void setListener(ScreenOperationListener listener) {
      this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      EditText input = new EditText(getActivity());
      // With an id the EditText saves and restores its text when the dialog is recreated.
      input.setId(R.id.screen_name);
      input.setText(((YouTubeTvScreen) getArguments().getParcelable("YouTubeScreen"))
          .getScreenName());
      input.addTextChangedListener(new RenameTextWatcher(this, (byte) 0));
      return new AlertDialog.Builder(getActivity())
          .setTitle(R.string.rename_screen)
          .setView(input)
          .setPositiveButton(android.R.string.ok,
              new RenameConfirmListener(this, input, getArguments(), (byte) 0))
          .setNegativeButton(android.R.string.cancel, new RenameCancelListener(this, input))
          .create();
    }
  }

  /** Asks before unpairing the screen in the arguments ("YouTubeScreen"). */
  public static class ConfirmRemoveDialogFragment extends DialogFragment {

    RemoveCompleteListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      // The message is built with the screen's name from the arguments, so the "YouTubeScreen"
      // argument must be set before show.
      return new AlertDialog.Builder(getActivity())
          .setMessage(getString(R.string.remove_screen_confirm,
              ((YouTubeTvScreen) getArguments().getParcelable("YouTubeScreen")).getScreenName()))
          .setPositiveButton(android.R.string.ok, new ConfirmRemoveClickListener(this))
          .setNegativeButton(android.R.string.cancel, new ConfirmRemoveCancelListener(this))
          .create();
    }
  }
}
