/*
 * Tracks one channel's subscription state for the signed-in account and reports each state to the
 * listener through setStatus. setChannel must run first: it authorizes, looks up the subscription,
 * and sets subscriptionUri and available. toggleSubscription then authorizes again, sends a
 * subscribe or an unsubscribe depending on the current status, and on failure or cancel puts back
 * the status it had before. WORKING marks a request in flight and blocks further toggles.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.net.Uri;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.Optional;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.model.Subscription;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Finds out whether the signed-in account is subscribed to a channel, and subscribes or
 * unsubscribes it; every change of status goes to the listener.
 */
public final class SubscribeHelper {

  public enum SubscriptionStatus {
    SUBSCRIBED, NOT_SUBSCRIBED, ERROR, WORKING
  }

  private final Activity activity;
  private final Analytics analytics;
  private final UserAuthorizer authorizer;
  private final GDataClient gdataClient;
  private final ErrorHelper errorHelper;
  private final SubscriptionStatusListener listener;
  private String analyticsSource;
  private UserProfile channel;
  /**
   * WORKING until setChannel's lookup ends, so toggleSubscription does nothing before then.
   */
  private SubscriptionStatus status = SubscriptionStatus.WORKING;
  /**
   * The edit URI of the account's subscription, which unsubscribe needs; null when not subscribed.
   */
  private Uri subscriptionUri;
  private boolean available;

  public SubscribeHelper(Activity activity, Analytics analytics, UserAuthorizer authorizer,
      GDataClient gdataClient, ErrorHelper errorHelper, SubscriptionStatusListener listener) {
    this.activity = Preconditions.checkNotNull(activity);
    this.analytics = Preconditions.checkNotNull(analytics);
    this.authorizer = Preconditions.checkNotNull(authorizer);
    this.gdataClient = Preconditions.checkNotNull(gdataClient);
    this.errorHelper = Preconditions.checkNotNull(errorHelper);
    this.listener = Preconditions.checkNotNull(listener);
  }

  public static void trackSubscribeClick(Analytics analytics, String source, int accountIndex,
      boolean subscribed) {
    // subscribed is the state before the click, so true logs an unsubscribe and false a subscribe.
    analytics.trackEvent(subscribed ? "Unsubscribe" : "Subscribe", source, accountIndex);
  }

  public void setAnalyticsSource(String analyticsSource) {
    this.analyticsSource = analyticsSource;
  }

  public SubscriptionStatus getStatus() {
    return status;
  }

  /**
   * Whether the account's subscription to the channel is known, so it can be changed.
   */
  public boolean isAvailable() {
    return available;
  }

  public Uri getSubscriptionUri() {
    return subscriptionUri;
  }

  /**
   * Looks up the account's subscription to the channel.
   */
  public void setChannel(final UserProfile channel) {
    this.channel = Preconditions.checkNotNull(channel);
    // Cleared while the lookup for the new channel runs; only a lookup result or a successful
    // subscribe sets it again.
    available = false;
    setStatus(SubscriptionStatus.WORKING);
    authorizer.authorize(new UserAuthCallback() {
      @Override
      protected void handleSuccess(UserAuth auth) {
        gdataClient.getSubscription(auth, channel.username, wrap(new AsyncCallback() {
          @Override
          public void onResult(Object request, Object response) {
            // An empty Optional gives a null subscription, which reads as not subscribed.
            Subscription subscription = (Subscription) ((Optional) response).get();
            subscriptionUri = subscription == null ? null : subscription.editUri;
            available = true;
            setStatus(subscription == null
                ? SubscriptionStatus.NOT_SUBSCRIBED : SubscriptionStatus.SUBSCRIBED);
          }

          @Override
          public void onError(Object request, Exception exception) {
            setStatus(SubscriptionStatus.ERROR);
          }
        }));
      }

      @Override
      protected void handleCancel() {
        // A declined sign-in is shown as not subscribed, but available stays false.
        setStatus(SubscriptionStatus.NOT_SUBSCRIBED);
      }

      @Override
      protected void handleError(String account, Exception exception) {
        setStatus(SubscriptionStatus.ERROR);
      }
    });
  }

  /**
   * Unsubscribes a subscribed account, and subscribes it otherwise.
   */
  public void toggleSubscription() {
    // No channel yet, or a request already running that a second toggle would overlap.
    if (channel == null || status == SubscriptionStatus.WORKING) {
      return;
    }
    // Kept to restore the status if authorization is cancelled or fails, or if the request fails.
    final SubscriptionStatus previous = status;
    // Any status other than SUBSCRIBED, ERROR included, leads to a subscribe.
    final boolean subscribed = previous == SubscriptionStatus.SUBSCRIBED;
    // Logged before authorization, so a toggle the user then cancels is still counted.
    analytics.trackEvent(subscribed ? "Unsubscribe" : "Subscribe", analyticsSource);
    setStatus(SubscriptionStatus.WORKING);
    authorizer.authorize(activity, new UserAuthCallback() {
      @Override
      protected void handleSuccess(UserAuth auth) {
        if (subscribed) {
          // Uses the URI from the lookup or from the last subscribe.
          gdataClient.unsubscribe(subscriptionUri, auth, wrap(new AsyncCallback() {
            @Override
            public void onResult(Object request, Object response) {
              subscriptionUri = null;
              setStatus(SubscriptionStatus.NOT_SUBSCRIBED);
            }

            @Override
            public void onError(Object request, Exception exception) {
              errorHelper.showError(exception);
              setStatus(previous);
            }
          }));
        } else {
          gdataClient.subscribe(channel.username, auth, wrap(new AsyncCallback() {
            @Override
            public void onResult(Object request, Object response) {
              subscriptionUri = ((Subscription) response).editUri;
              // A subscribe made after a failed lookup still makes the subscription known.
              available = true;
              setStatus(SubscriptionStatus.SUBSCRIBED);
            }

            @Override
            public void onError(Object request, Exception exception) {
              errorHelper.showError(exception);
              setStatus(previous);
            }
          }));
        }
      }

      @Override
      protected void handleCancel() {
        setStatus(previous);
      }

      @Override
      protected void handleError(String account, Exception exception) {
        errorHelper.showError(exception);
        setStatus(previous);
      }
    });
  }

  AsyncCallback wrap(AsyncCallback callback) {
    return ActivityCallbacks.wrap(activity, callback);
  }

  /**
   * The listener hears every call, even when the status is unchanged.
   */
  void setStatus(SubscriptionStatus status) {
    this.status = status;
    listener.onSubscriptionStatusChanged(status);
  }
}
