/*
 * Finishes the server lookup made when an unsubscribe needs a subscription URI that the factory
 * has not cached. A found subscription is cached by its edit URI and passed to the factory's
 * unsubscribe with this callback's auth. An empty result or an error leaves the row unsubscribed.
 */
package com.google.android.youtube.app.adapter;

import android.widget.Toast;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.Optional;
import com.google.android.apps.youtube.core.model.Subscription;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ChannelStoreItemRendererFactory.State;

public final class SubscribeLookupCallback implements AsyncCallback {
  final ChannelStoreItemRendererFactory factory;
  private final ChannelStoreItemViewHolder viewHolder;
  private final UserProfile profile;
  private final UserProfile channel;
  private final UserAuth auth;

  public SubscribeLookupCallback(ChannelStoreItemRendererFactory factory,
      ChannelStoreItemViewHolder viewHolder, UserProfile profile,
      UserProfile channel, UserAuth auth) {
    this.factory = factory;
    this.viewHolder = viewHolder;
    this.profile = profile;
    this.channel = channel;
    this.auth = auth;
  }

  @Override
  public void onError(Object request, Exception e) {
    // An error here shows the message and also marks the row unsubscribed, telling the listener
    // through the UNSUBSCRIBED state name.
    factory.errorHelper.showError(e);
    factory.setUnsubscribed(viewHolder, profile);
    factory.subscriptionStateListener.onStateChanged(profile.uri, State.UNSUBSCRIBED.toString());
  }

  @Override
  public void onResult(Object request, Object response) {
    Optional<Subscription> maybe = (Optional<Subscription>) response;
    // The response is an Optional whose get returns null when no subscription exists, which
    // selects the else branch.
    Subscription subscription = maybe.get();
    if (subscription != null) {
      // subscription exists, but we didn't know about it --- cache it and
      // unsubscribe
      factory.subscriptionUris.put(channel.selfUri, subscription.editUri);
      factory.unsubscribe(viewHolder, profile, channel, subscription.editUri, auth);
    } else {
      // we're not subscribed to the channel, show it as unsubscribed
      ToastUtil.showToast(factory.context, R.string.channel_store_not_subscribed, Toast.LENGTH_LONG);
      factory.setUnsubscribed(viewHolder, profile);
      factory.subscriptionStateListener.onUnsubscribed(profile.uri);
    }
  }
}
