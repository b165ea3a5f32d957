package com.google.android.youtube.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.ChannelClient;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.model.Subscription;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.ui.AccountHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel store cells: each shows a channel with a button to subscribe or unsubscribe. The
 * account's subscription state of every channel, keyed by the channel's profile uri, is kept
 * here for all cells.
 */
public final class ChannelStoreItemRendererFactory extends RendererFactoryBase {

  public enum State {
    SUBSCRIBED, UNSUBSCRIBED, WORKING
  }

  /** Hears each change of a channel's subscription. */
  public interface SubscriptionStateListener {
    void onStateChanged(Uri profileUri, String state);

    void onSubscribed(Subscription subscription);

    void onUnsubscribed(Uri profileUri);
  }

  final Context context;
  final Activity activity;
  final Analytics analytics;
  final ChannelClient client;
  final GDataClient gdataClient;
  final UserAuthorizer userAuthorizer;
  final AppNavigator channelNavigator;
  final AccountHelper accountProvider;
  final ErrorHelper errorHelper;
  /** Gets the account's subscriptions (message 0, a List) that RequestTask loads for the cells. */
  final Handler handler = new Handler() {
    @Override
    public void handleMessage(Message message) {
      for (Object entry : (List) message.obj) {
        Subscription subscription = (Subscription) entry;
        subscriptionStates.put(subscription.channelUri, State.SUBSCRIBED);
        subscriptionUris.put(subscription.channelUri, subscription.editUri);
      }
      inProgress = false;
      // Every cell may change: the channels not among the subscriptions are now unsubscribed.
      if (subscriptionStateListener != null) {
        subscriptionStateListener.onStateChanged(null, State.UNSUBSCRIBED.toString());
      }
    }
  };
  final View.OnClickListener channelClickListener = new ChannelStoreClickListener(this, (byte) 0);
  /**
   * The state of each channel. While the subscriptions load (inProgress) a channel's state is
   * unknown (null); after, or once the sign-in for them failed, a channel not held here is not
   * subscribed.
   */
  final Map<Uri, State> subscriptionStates = new HashMap<Uri, State>() {
    @Override
    public State get(Object profileUri) {
      State state = super.get(profileUri);
      return state != null || inProgress ? state : State.UNSUBSCRIBED;
    }
  };
  /** The edit uri of each subscription, keyed by the channel's self uri. */
  final Map<Uri, Uri> subscriptionUris = new HashMap<Uri, Uri>();
  boolean subscriptionsRequested;
  boolean inProgress = true;
  SubscriptionStateListener subscriptionStateListener;

  public ChannelStoreItemRendererFactory(Context context, Analytics analytics,
      ChannelClient client, UserAuthorizer userAuthorizer, YouTubeApplication application,
      AppNavigator navigator, SharedPreferences preferences, AccountHelper accountHelper,
      Activity activity) {
    this.context = context;
    this.analytics = analytics;
    this.client = client;
    this.userAuthorizer = userAuthorizer;
    this.gdataClient = application.getGDataClient();
    this.errorHelper = application.getErrorHelper();
    this.channelNavigator = navigator;
    this.accountProvider = accountHelper;
    this.activity = activity;
  }

  @Override
  public ItemRenderer createRenderer(View view, ViewGroup parent) {
    return new ChannelStoreItemViewHolder(this, view);
  }

  void setWorking(ChannelStoreItemViewHolder viewHolder, UserProfile profile) {
    setState(viewHolder, profile, State.WORKING);
  }

  void setSubscribed(ChannelStoreItemViewHolder viewHolder, UserProfile profile, Uri editUri) {
    if (editUri != null) {
      subscriptionUris.put(profile.selfUri, editUri);
    }
    setState(viewHolder, profile, State.SUBSCRIBED);
  }

  void setUnsubscribed(ChannelStoreItemViewHolder viewHolder, UserProfile profile) {
    subscriptionUris.remove(profile.selfUri);
    setState(viewHolder, profile, State.UNSUBSCRIBED);
  }

  /**
   * Deletes the subscription at editUri; channel is the fetched profile of the row's channel.
   */
  void unsubscribe(ChannelStoreItemViewHolder viewHolder, UserProfile profile,
      UserProfile channel, Uri editUri, UserAuth auth) {
    gdataClient.unsubscribe(editUri, auth, ActivityCallbacks.wrap(activity,
        new UnsubscribeCallback(this, viewHolder, profile, channel)));
  }

  private void setState(ChannelStoreItemViewHolder viewHolder, UserProfile profile, State state) {
    subscriptionStates.put(profile.uri, state);
    // The cell may show another channel by now.
    if (viewHolder.profile == profile) {
      viewHolder.bind();
    }
  }
}
