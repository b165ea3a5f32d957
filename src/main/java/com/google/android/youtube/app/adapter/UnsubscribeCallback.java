/*
 * Finishes an unsubscribe request for one channel store row and reports the outcome to the row,
 * through the factory, and to the factory's subscriptionStateListener.
 */
package com.google.android.youtube.app.adapter;

import android.widget.Toast;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ChannelStoreItemRendererFactory.State;

import org.apache.http.HttpStatus;
import org.apache.http.client.HttpResponseException;

public final class UnsubscribeCallback implements AsyncCallback {
  final ChannelStoreItemRendererFactory factory;
  private final UserProfile profile;
  private final UserProfile channel;
  private final ChannelStoreItemViewHolder viewHolder;

  public UnsubscribeCallback(ChannelStoreItemRendererFactory factory,
      ChannelStoreItemViewHolder viewHolder, UserProfile profile,
      UserProfile channel) {
    this.factory = factory;
    this.profile = profile;
    this.channel = channel;
    this.viewHolder = viewHolder;
  }

  @Override
  public void onError(Object request, Exception exception) {
    if (exception instanceof HttpResponseException) {
      // Subscription doesn't exist
      HttpResponseException e = (HttpResponseException) exception;
      // A 404 means there was nothing to remove, so a toast says so and the row is shown
      // unsubscribed as if the request had worked.
      if (e.getStatusCode() == HttpStatus.SC_NOT_FOUND) {
        ToastUtil.showToast(factory.context, R.string.channel_store_not_subscribed, Toast.LENGTH_LONG);
        factory.setUnsubscribed(viewHolder, profile);
        factory.subscriptionStateListener.onStateChanged(profile.uri, State.UNSUBSCRIBED.toString());
        return;
      }
    }

    // failure
    factory.errorHelper.showError(exception);
    factory.setSubscribed(viewHolder, profile, null);
    factory.subscriptionStateListener.onStateChanged(profile.uri, State.SUBSCRIBED.toString());
  }

  @Override
  public void onResult(Object request, Object response) {
    factory.setUnsubscribed(viewHolder, profile);
    // onUnsubscribed gets channel's URI, while the error paths report profile's URI. Keep
    // this in mind when changing the constructor arguments.
    factory.subscriptionStateListener.onUnsubscribed(channel.uri);
  }
}
