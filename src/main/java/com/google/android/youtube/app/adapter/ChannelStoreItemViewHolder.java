/*
 * Binds one channel store row to a UserProfile and starts subscribe or unsubscribe from its
 * button. render stores the profile and calls bind. bind reads the factory's shared
 * subscriptionStates map, keyed by profile URI, to set button visibility, icon and progress bar.
 * It also fires the one-time state request guarded by factory.subscriptionsRequested. A click
 * either asks to confirm an unsubscribe or calls updateSubscription, and the callback classes in
 * this package later report back through the factory's setSubscribed or setUnsubscribed with this
 * holder. render must run before onClick, because onClick reads the profile that render stored.
 */
package com.google.android.youtube.app.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.apps.youtube.core.ui.DialogBuilder;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ChannelStoreItemRendererFactory.State;
import com.google.android.youtube.app.ui.SubscribeHelper;

final class ChannelStoreItemViewHolder implements View.OnClickListener, ItemRenderer {
  final ChannelStoreItemRendererFactory factory;
  private final View view;
  private final View container;
  private final TextView nameText;
  private final ProgressBar progressBar;
  private final ImageButton subscribeButton;
  /**
   * Set on each render, so a recycled row acts on the profile it last showed; onClick and
   * updateSubscription both read it and expect it to be set.
   */
  UserProfile profile;

  ChannelStoreItemViewHolder(ChannelStoreItemRendererFactory factory, View view) {
    this.factory = factory;
    this.view = view;
    this.container = view.findViewById(R.id.channel_store_item_container);
    this.nameText = (TextView) view.findViewById(R.id.channel_store_item_name);
    this.progressBar = (ProgressBar) view.findViewById(R.id.channel_store_item_progress);
    this.subscribeButton = (ImageButton) view.findViewById(R.id.channel_store_item_subscribe_button);

    // The button calls back into this holder, while the container uses one listener shared through
    // the factory; bind tags both views with the current profile.
    subscribeButton.setOnClickListener(this);
    container.setOnClickListener(factory.channelClickListener);
  }

  @Override
  public View render(int position, Object content) {
    this.profile = (UserProfile) content;
    return bind();
  }

  final View bind() {
    // initialize the subscription state if necessary
    if (factory.subscriptionStates.get(profile.uri) == null && !factory.subscriptionsRequested) {
      // request the subscription states only once
      factory.subscriptionsRequested = true;
      factory.userAuthorizer.authorize(new ChannelStoreSignInCallback(factory, (byte) 0));
    }

    nameText.setText(profile.displayUsername);
    container.setTag(profile);

    subscribeButton.setTag(profile);
    subscribeButton.setContentDescription(
        factory.context.getString(R.string.a11y_subscribe_channel, profile.displayUsername));

    // There are four cases. A null state (not yet known) shows the progress bar with the button
    // hidden but enabled. WORKING shows the progress bar with the button hidden and disabled.
    // SUBSCRIBED and UNSUBSCRIBED show the button and hide the progress bar.
    State state = factory.subscriptionStates.get(profile.uri);
    subscribeButton.setEnabled(state != State.WORKING);
    // Hide the button if the state is unknown, since it's still being initialized
    subscribeButton
        .setVisibility(state == State.WORKING || state == null ? View.INVISIBLE : View.VISIBLE);
    // Only UNSUBSCRIBED gets the subscribe icon; every other state, including null, gets the
    // unsubscribe icon, which is seen only for SUBSCRIBED because the button is hidden otherwise.
    subscribeButton.setImageResource(state == State.UNSUBSCRIBED ? R.drawable.subscribe_icon
        : R.drawable.unsubscribe_icon);

    progressBar.setVisibility(state == State.WORKING || state == null ? View.VISIBLE : View.GONE);

    return view;
  }

  final void updateSubscription(boolean subscribing) {
    // Marking the row working first keeps the progress bar showing while authorization and the
    // network request run; the subscribing flag tells the callback which way to go.
    factory.setWorking(this, profile);
    factory.userAuthorizer.authorize(
        new ChannelStoreSubscribeCallback(factory, this, profile, subscribing, (byte) 0));
  }

  @Override
  public void onClick(View view) {
    int accountIndex = factory.accountProvider.getAccountIndex();
    // Any state other than SUBSCRIBED, including a null state, takes the subscribe branch.
    boolean subscribed =
        factory.subscriptionStates.get(profile.uri) == State.SUBSCRIBED;
    if (subscribed) {
      SubscribeHelper.trackSubscribeClick(factory.analytics, "ChannelStore", accountIndex, true);
      // If subscribed, ask for confirmation first
      UnsubscribeDialogListener unsubscribeListener = new UnsubscribeDialogListener(this);
      // The display name is HTML-encoded before it goes into the message that Html.fromHtml
      // parses, so markup in a name shows as plain text; one listener handles both the yes and no
      // buttons.
      new DialogBuilder(factory.context)
          .setMessage(
              Html.fromHtml(
                  factory.context.getString(R.string.channel_store_unsubscribe_dialog, TextUtils.htmlEncode(profile.displayUsername))))
          .setPositiveButton(android.R.string.yes, unsubscribeListener)
          .setNegativeButton(android.R.string.no, unsubscribeListener).create().show();
    } else {
      SubscribeHelper.trackSubscribeClick(factory.analytics, "ChannelStore", accountIndex, false);
      updateSubscription(true);
    }
  }
}
