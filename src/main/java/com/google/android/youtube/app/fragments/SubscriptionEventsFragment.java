/*
 * Shows the events of the account's subscriptions in one paged list, but only after sign-in.
 * onCreateView builds a feed controller whose accept hands each item to a DuplicateEventFilter,
 * registers this fragment for row taps, and asks the UserAuthorizer for the account. Only a
 * successful sign-in loads the events request for that auth. Cancel closes the pane, and an error
 * shows the exception and leaves the list unloaded.
 */
package com.google.android.youtube.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Event;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.ui.BaseFeedListController;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.youtube.R;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;
import com.google.android.youtube.app.ui.DuplicateEventFilter;

/**
 * What the channels the account subscribes to did: a row for each event (who did what, above the
 * video), each video once. A tap watches the video. Signed out, the pane asks for the sign-in;
 * cancelled, it closes.
 */
public class SubscriptionEventsFragment extends PaneFragment
    implements AdapterView.OnItemClickListener {

  private BaseFeedListController eventsController;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final YouTubeApplication application = getYouTubeApplication();
    final GDataClient client = application.getGDataClient();
    // The inflated root is the list itself, so it is returned as the fragment's view.
    PagedListView list = (PagedListView) inflater.inflate(R.layout.subscription_events_fragment,
        container, false);
    // A new filter is created each time the view is built, so anything it remembers lasts only for
    // that view.
    final DuplicateEventFilter filter = new DuplicateEventFilter();
    eventsController = new BaseFeedListController(host, list,
        AdapterFactory.createChannelAdapter(host, application.getImageClient(),
            application.getChannelClient(), new AnchoredPopupMenu(host)),
        client.getEventPageRequester(), application.getErrorHelper()) {
      @Override
      public boolean accept(Object event) {
        return filter.accept(event);
      }
    };
    list.setOnItemClickListener(this);
    // Sign-in is requested at each onCreateView, so the load waits for the callback and never
    // starts without an auth.
    application.getUserAuthorizer().authorize(host, new UserAuthCallback() {
      @Override
      protected void handleSuccess(UserAuth auth) {
        // The request is built from the auth that was just returned.
        eventsController.load(new GDataRequest[] {
            client.getRequestFactory().subscriptionEventsRequest(auth)});
      }

      @Override
      protected void handleCancel() {
        host.closePane(true);
      }

      @Override
      protected void handleError(String account, Exception exception) {
        application.getErrorHelper().showError(exception);
      }
    });
    return list;
  }

  @Override
  public void onItemClick(AdapterView<?> list, View view, int position, long id) {
    // getItemAtPosition can return null, for example at a position with no item, so the tap is
    // ignored then.
    Event event = (Event) list.getItemAtPosition(position);
    if (event != null) {
      // The row's target video is watched, not the event, and the watch is tagged
      // GUIDE_CHANNEL_ACTIVITY.
      host.getNavigator().watchVideo(event.targetVideo.id, false,
          WatchFeature.GUIDE_CHANNEL_ACTIVITY);
    }
  }

  @Override
  public String getTitle() {
    return getString(R.string.guide_channel_activity);
  }
}
