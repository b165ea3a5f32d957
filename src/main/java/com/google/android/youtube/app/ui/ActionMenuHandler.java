/*
 * Inflates the shared options menu and turns each selected item into an action. Sign-in and
 * settings go through the AppNavigator, search is left to the subclass's showSearch, upload starts
 * through IntentUtil, and share and rate open URLs built from string resources. Search and upload
 * clicks are tracked in Analytics under the host activity's simple class name. The stored query,
 * set at construction and replaceable through setQuery, decides which share URL is built.
 */
package com.google.android.youtube.app.ui;

import android.net.Uri;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.utils.AppUtil;
import com.google.android.apps.youtube.core.utils.IntentUtil;
import com.google.android.apps.youtube.core.utils.PackageUtil;
import com.google.android.youtube.R;
import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.compat.SupportMenu;
import com.google.android.youtube.app.compat.SupportMenuInflater;
import com.google.android.youtube.app.compat.SupportMenuItem;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;

public abstract class ActionMenuHandler {

  protected final Analytics analytics;
  public final YouTubeActivity activity;
  private final AppNavigator navigator;
  private String query;
  protected final SupportMenuInflater menuHost;

  public ActionMenuHandler(YouTubeActivity activity, AppNavigator navigator, String query,
      SupportMenuInflater menuHost) {
    this.activity = activity;
    this.navigator = navigator;
    // Analytics comes from the application object, so the activity's application must be a
    // YouTubeApplication or this cast fails at construction.
    this.analytics = ((YouTubeApplication) activity.getApplication()).getAnalytics();
    this.query = query;
    this.menuHost = menuHost;
  }

  /**
   * Inflates R.menu.all into the given menu on every call and returns true so the menu is shown;
   * subclasses may override to add or adjust items.
   */
  public boolean onPrepareMenu(SupportMenu menu) {
    menuHost.inflate(R.menu.all, menu);
    return true;
  }

  /**
   * Declared final so every subclass dispatches the same set of item ids; returns true when the id
   * was handled and false for any other id, leaving it to other handlers.
   */
  public final boolean onMenuItemSelected(SupportMenuItem item) {
    int id = item.getItemId();
    if (id == R.id.login) {
      navigator.signIn();
    } else if (id == R.id.search) {
      analytics.trackEvent("Search", activity.getClass().getSimpleName());
      showSearch();
    } else if (id == R.id.upload) {
      analytics.trackEvent("UploadFromMenu", activity.getClass().getSimpleName());
      IntentUtil.startUpload(activity);
    } else if (id == R.id.settings) {
      navigator.openSettings();
    } else if (id == R.id.share) {
      String shareString;
      // With a query, the share URL embeds it through the share_search format; with a null query
      // the generic share_tell_friends URL is used instead.
      if (query != null) {
        shareString = IntentUtil.formatUrl(activity, R.string.share_search, query);
      } else {
        shareString = IntentUtil.formatUrl(activity, R.string.share_tell_friends);
      }
      IntentUtil.viewUri(activity, Uri.parse(shareString));
    } else if (id == R.id.rate) {
      // When AppUtil says the rate dialog should be shown, dialog 1009 is opened on the activity;
      // otherwise the rate_url format is filled with this app's package name and opened directly.
      if (AppUtil.shouldShowRateDialog(activity)) {
        activity.showDialog(1009);
      } else {
        String rateString = IntentUtil.formatPackageUrl(activity,
            PackageUtil.getAppPackageName(activity), R.string.rate_url);
        IntentUtil.viewUri(activity, Uri.parse(rateString));
      }
    } else {
      return false;
    }
    return true;
  }

  public final void setQuery(String query) {
    this.query = query;
  }

  protected abstract void showSearch();
}
