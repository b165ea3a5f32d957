/*
 * Handles the result of a user profile lookup made for a subscribe or unsubscribe click, then
 * starts the matching server request. The subscribe flag picks the branch. Subscribing hands off
 * to SubscribeCallback. Unsubscribing uses the factory's cached subscription URI, or runs a server
 * lookup through SubscribeLookupCallback when none is cached. The row's own profile stays in the
 * profile field and keys all state updates, while the looked-up profile supplies the username for
 * the server calls.
 */
package com.google.android.youtube.app.adapter;

import android.net.Uri;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.UserProfile;

/**
 * Initiated in response to a click
 */
final class ProfileLookupCallback implements AsyncCallback {
  final ChannelStoreItemRendererFactory factory;
  private final UserAuth auth;
  private final ChannelStoreItemViewHolder viewHolder;
  private final boolean subscribe;
  private final UserProfile profile;

  ProfileLookupCallback(ChannelStoreItemRendererFactory factory,
      UserAuth auth,
      UserProfile profile,
      ChannelStoreItemViewHolder viewHolder,
      boolean subscribe) {
    this.factory = factory;
    this.auth = auth;
    this.viewHolder = viewHolder;
    this.subscribe = subscribe;
    this.profile = profile;
  }

  @Override
  public void onError(Object request, Exception e) {
    L.warn("Ignoring click due to an error within processing the user profile request: " +
        e.getMessage());

    // On error the row goes back to the state it had before the click: unsubscribed when
    // subscribing, otherwise subscribed with no edit URI.
    if (subscribe) {
      factory.setUnsubscribed(viewHolder, profile);
    } else {
      factory.setSubscribed(viewHolder, profile, null);
    }
  }

  @Override
  public void onResult(Object request, Object response) {
    // This local shadows the field: the looked-up profile gives the username for server calls,
    // while this.profile keeps the row's profile for state and cache keys.
    UserProfile profile = (UserProfile) response;

    if (subscribe) {
      // not subscribed, subscribe
      factory.gdataClient.subscribe(profile.username, auth,
          ActivityCallbacks.wrap(factory.activity,
              new SubscribeCallback(factory, viewHolder, this.profile)));
    } else {
      // we're subscribed, need to unsubscribe --- if our cache is missing the
      // channel, do an additional lookup
      Uri subscriptionUri = factory.subscriptionUris.get(this.profile.selfUri);
      if (subscriptionUri != null) {
        // we already know about the subscription URL, go ahead
        factory.unsubscribe(viewHolder, this.profile, profile, subscriptionUri, auth);
      } else {
        // we don't know about the subscription, check with the server
        factory.gdataClient.getSubscription(auth, profile.username,
            ActivityCallbacks.wrap(factory.activity,
                new SubscribeLookupCallback(factory, viewHolder, this.profile,
                    profile, auth)));
      }
    }
  }
}
