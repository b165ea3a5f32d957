package com.google.android.youtube.app.ui;

import android.net.Uri;

/**
 * Hears that the user subscribed to or unsubscribed from a channel.
 */
public interface ChannelActionListener {
  void onSubscriptionChanged(Uri uri);
}
