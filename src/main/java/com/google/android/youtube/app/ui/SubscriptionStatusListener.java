package com.google.android.youtube.app.ui;

/**
 * Hears each change of a {@link SubscribeHelper}'s status.
 */
public interface SubscriptionStatusListener {
  void onSubscriptionStatusChanged(SubscribeHelper.SubscriptionStatus status);
}
