package com.google.android.youtube.app.honeycomb.phone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.apps.youtube.core.utils.IntentUtil;
import com.google.android.youtube.R;
import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.compat.SupportActionBar;
import com.google.android.youtube.app.compat.SupportMenu;
import com.google.android.youtube.app.compat.SupportMenuInflater;
import com.google.android.youtube.app.compat.SupportMenuItem;
import com.google.android.youtube.app.ui.ActionMenuHandler;
import com.google.android.youtube.app.ui.ContentPage;

/**
 * The base of the app's phone activities: the options menu (R.menu.all, through an
 * ActionMenuHandler whose search is the activity's onSearchRequested), the rate dialog (1009) the
 * menu shows on devices without a store app, the upload of the video picked from the menu, and
 * the content page it may host, which gets the activity's lifecycle.
 */
public class YouTubeActivity extends FragmentActivity {

  private ActionMenuHandler menuHandler;
  private ContentPage page;

  /** Takes the user to the app's other screens. */
  public AppNavigator getNavigator() {
    return new AppNavigator(this);
  }

  /** The menu's handler, made on first use, once a subclass has its navigator. */
  protected final ActionMenuHandler getMenuHandler() {
    if (menuHandler == null) {
      menuHandler = new ActionMenuHandler(this, getNavigator(), null,
          new SupportMenuInflater(getMenuInflater())) {
        @Override
        protected void showSearch() {
          onSearchRequested();
        }
      };
    }
    return menuHandler;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return getMenuHandler().onPrepareMenu(new SupportMenu(menu));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return getMenuHandler().onMenuItemSelected(new SupportMenuItem(item))
        || super.onOptionsItemSelected(item);
  }

  /** The video picked for the menu's upload goes to the upload screen. */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == IntentUtil.PICK_UPLOAD_REQUEST && resultCode == RESULT_OK) {
      startActivity(new Intent(this, UploadActivity.class).setData(data.getData()));
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    if (id == 1009) {
      return new AlertDialog.Builder(this).setTitle(R.string.menu_rate)
          .setMessage(R.string.rate_dialog_message).setPositiveButton(android.R.string.ok, null)
          .create();
    }
    return super.onCreateDialog(id);
  }

  /**
   * Shows the page as the activity's content. The page is created with the state saved for it and
   * gets the action bar; once the activity has drawn, its content view and title are shown and
   * the progress goes (PostInitRunnable).
   */
  public void setContentPage(ContentPage page, Bundle savedInstanceState) {
    this.page = page;
    setLoading(this, true);
    page.onCreate(savedInstanceState);
    page.onPrepareActionBar(new SupportActionBar(getActionBar()));
    getWindow().getDecorView().post(new PostInitRunnable(this));
  }

  static void refreshContent(YouTubeActivity activity) {
    ContentPage page = activity.page;
    if (page != null && page.hasContent()) {
      activity.setContentView(page.getContentView());
      activity.setTitle(page.getTitle());
    }
  }

  static void setLoading(YouTubeActivity activity, boolean loading) {
    activity.setProgressBarIndeterminateVisibility(loading);
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (page != null) {
      page.onStart();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (page != null) {
      page.onResume();
    }
  }

  @Override
  protected void onPause() {
    if (page != null) {
      page.onPause();
    }
    super.onPause();
  }

  @Override
  protected void onStop() {
    if (page != null) {
      page.onStop();
    }
    super.onStop();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (page != null) {
      page.onSaveInstanceState(outState);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (page != null) {
      page.onConfigurationChanged(newConfig);
    }
  }
}
