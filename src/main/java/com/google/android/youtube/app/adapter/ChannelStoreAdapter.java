/*
 * Renders the channel store cells through the renderer factory and redraws the whole list on each
 * subscription change that the item factory reports. A single change, or the end of the
 * subscription load, repaints every visible cell.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.net.Uri;

import com.google.android.apps.youtube.core.model.Subscription;

/**
 * The channel store's cells, redrawn whenever a channel's subscription changes.
 */
public final class ChannelStoreAdapter extends RendererListAdapter
    implements ChannelStoreItemRendererFactory.SubscriptionStateListener {

  public ChannelStoreAdapter(Context context, int layout, RendererFactory rendererFactory,
      ChannelStoreItemRendererFactory itemFactory) {
    super(context, layout, rendererFactory);
    // Replaces any listener the item factory had, so only the latest adapter built with it hears
    // changes.
    itemFactory.subscriptionStateListener = this;
  }

  @Override
  public void onStateChanged(Uri profileUri, String state) {
    notifyDataSetChanged();
  }

  @Override
  public void onSubscribed(Subscription subscription) {
    notifyDataSetChanged();
  }

  @Override
  public void onUnsubscribed(Uri profileUri) {
    notifyDataSetChanged();
  }
}
