/*
 * Finishes a subscribe request for one channel store row, updating the row through the factory and
 * telling the factory's subscriptionStateListener the outcome.
 */
package com.google.android.youtube.app.adapter;

import android.widget.Toast;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Subscription;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ChannelStoreItemRendererFactory.State;

import org.apache.http.HttpStatus;
import org.apache.http.client.HttpResponseException;

public final class SubscribeCallback implements AsyncCallback {
  final ChannelStoreItemRendererFactory factory;
  private final UserProfile profile;
  private final ChannelStoreItemViewHolder viewHolder;

  public SubscribeCallback(ChannelStoreItemRendererFactory factory,
      ChannelStoreItemViewHolder viewHolder, UserProfile profile) {
    this.factory = factory;
    this.profile = profile;
    this.viewHolder = viewHolder;
  }

  @Override
  public void onError(Object request, Exception exception) {
    if (exception instanceof HttpResponseException) {
      // Subscription already exists
      HttpResponseException e = (HttpResponseException) exception;
      // A 400 response is treated as success. The row becomes subscribed with a null edit URI,
      // since the error carries no subscription, and the listener gets the SUBSCRIBED state name
      // instead of a Subscription.
      if (e.getStatusCode() == HttpStatus.SC_BAD_REQUEST) {
        ToastUtil.showToast(factory.context, R.string.channel_store_subscribed, Toast.LENGTH_LONG);
        factory.setSubscribed(viewHolder, profile, null);
        factory.subscriptionStateListener.onStateChanged(profile.uri, State.SUBSCRIBED.toString());
        return;
      }
    }

    // failure
    factory.errorHelper.showError(exception);
    factory.setUnsubscribed(viewHolder, profile);
    factory.subscriptionStateListener.onStateChanged(profile.uri, State.UNSUBSCRIBED.toString());
  }

  @Override
  public void onResult(Object request, Object response) {
    Subscription subscription = (Subscription) response;
    // The created subscription's edit URI goes to the factory together with the row's profile, and
    // the whole Subscription goes to the listener.
    factory.setSubscribed(viewHolder, profile, subscription.editUri);
    factory.subscriptionStateListener.onSubscribed(subscription);
  }
}
