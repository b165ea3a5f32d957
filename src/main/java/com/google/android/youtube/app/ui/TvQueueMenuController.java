/*
 * Keeps one "add to TV queue" item in a popup menu in step with the current remote control. The
 * controller registers with RemoteControlManager, and each remote change, resume or refresh checks
 * whether the remote supports queueing, then adds or removes the item. Three static factories pick
 * a QueueCallbackFactory by item type, and the callback it builds for the remote runs when the
 * item is chosen. addedToMenu and menuItemId track the single item so it is never added twice;
 * unregister detaches the controller from the manager.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.RemoteControlListener;
import com.google.android.youtube.app.remote.RemoteControlManager;

/**
 * Adds a menu item for queueing videos on the TV while the current remote control supports it.
 */
public final class TvQueueMenuController implements RemoteControlListener {

  private final com.google.android.youtube.app.ui.QueueCallbackFactory actionFactory;
  private final BaseAdapter adapter;
  private final AnchoredPopupMenu popupMenu;
  private final RemoteControlManager remoteRegistry;
  /**
   * True while the item is in the menu; menuItemId is meaningful only while this is true.
   */
  private boolean addedToMenu;
  private int menuItemId;

  /** Queues the video on the remote, or shows an error if the remote can't take it. */
  static void addVideoToQueue(RemoteControl remote, Video video, WatchFeature feature,
      ErrorHelper toaster, Analytics analytics) {
    // The analytics event is logged only on this branch, before queueVideo, so refused videos are
    // not counted.
    if (remote.canPlay(video)) {
      analytics.trackEvent("AddToTvQueueFromOverflowMenu");
      remote.queueVideo(video.id, feature);
    } else {
      toaster.showError(R.string.add_to_tv_queue_failed);
    }
  }

  private TvQueueMenuController(Activity activity, RemoteControlManager remoteRegistry,
      AnchoredPopupMenu popupMenu, BaseAdapter adapter,
      QueueCallbackFactory actionFactory) {
    Preconditions.checkNotNull(activity);
    this.remoteRegistry = Preconditions.checkNotNull(remoteRegistry);
    this.popupMenu = Preconditions.checkNotNull(popupMenu);
    this.adapter = adapter;
    this.actionFactory = actionFactory;
    // Because it registers here, the manager keeps calling this controller until unregister is
    // called.
    remoteRegistry.addListener(this);
  }

  public static TvQueueMenuController forVideos(Activity activity, RemoteControlManager remoteRegistry,
      AnchoredPopupMenu popupMenu, BaseAdapter adapter, ErrorHelper toaster,
      WatchFeature feature, final Analytics analytics) {
    return new TvQueueMenuController(activity, remoteRegistry, popupMenu, adapter,
      new FeatureQueueActionFactory(feature, toaster, analytics));
  }

  public static TvQueueMenuController forVideoItems(YouTubeActivity activity, RemoteControlManager remoteRegistry,
      AnchoredPopupMenu popupMenu, BaseAdapter adapter, ErrorHelper toaster,
      WatchFeature feature, Analytics analytics) {
    return new TvQueueMenuController(activity, remoteRegistry, popupMenu, adapter,
        new AnalyticsQueueActionFactory(analytics, feature, toaster));
  }

  public static TvQueueMenuController forEvents(Activity activity, RemoteControlManager remoteRegistry,
      AnchoredPopupMenu popupMenu, BaseAdapter adapter, ErrorHelper toaster, Analytics analytics) {
    return new TvQueueMenuController(activity, remoteRegistry, popupMenu, adapter,
      new EventQueueActionFactory(toaster, analytics));
  }

  public final void unregister() {
    remoteRegistry.removeListener(this);
  }

  @Override
  public final void onRemoteControlChanged(RemoteControl remoteControl, boolean available) {
    // The available flag is ignored; visibility depends only on the remote passed in and its queue
    // support.
    updateMenu(remoteControl);
  }

  public final void onResume() {
    refresh();
  }

  public final void refresh() {
    updateMenu(remoteRegistry.getRemoteControl());
  }

  private void updateMenu(RemoteControl remote) {
    // For example, a null remote or one whose supportsQueue is false gives false, which removes an
    // item added earlier or leaves the menu unchanged.
    boolean showForwardCommands = remote != null && remote.supportsQueue();

    if (!addedToMenu && showForwardCommands) {
      // The callback is built with the remote passed now and keeps it until the item is removed
      // and added again.
      menuItemId = popupMenu.addItemWithTitleResource(0, R.string.add_to_tv_queue,
        actionFactory.createCallback(remote));
      addedToMenu = true;
    } else if (addedToMenu && !showForwardCommands) {
      popupMenu.removeItem(menuItemId);
      addedToMenu = false;
    }

    // The menu is disabled when it ends up with no items, for example after removing its only
    // item.
    popupMenu.setEnabled(popupMenu.getItemCount() > 0);
    if (adapter != null) {
      // A null adapter is allowed; otherwise the list rebinds after the menu changes.
      adapter.notifyDataSetChanged();
    }
  }

}
