package com.google.android.youtube.app.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Subscription;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ImageRenderer;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptors;

/**
 * Renders one subscription row in the guide: its title, its channel thumbnail and its pane
 * binding.
 */
final class SubscriptionViewHolder extends ImageRenderer {
  final GuideFragment fragment;
  private final View itemView;
  private final TextView titleView;
    @Override
    public final View render(int position, Object item)
    {
        Subscription subscription = (Subscription)item;
        // A recycled row shows the placeholder again until its own thumbnail is in place.
        this.itemView.findViewById(R.id.thumbnail_frame).setBackgroundResource(R.drawable.thumbnail_background);
        // The base render runs first, so the thumbnail load starts before the title is set.
        super.render(position, subscription);
        this.titleView.setText(subscription.title);
        GuideFragment.bindPane(this.fragment, this.itemView, this.titleView, PaneDescriptors.forChannel(subscription.channelUri));
        // The row right after subscriptionsHeaderPosition has its thumbnail frame kept as the
        // fragment's highlight view. A later render at that position replaces it.
        if (position == this.fragment.subscriptionsHeaderPosition + 1)
            this.fragment.highlightView = this.itemView.findViewById(R.id.thumbnail_frame);
        return this.itemView;
    }

    @Override
    protected final void loadImage(Object item, View view, AsyncCallback callback)
    {
        Subscription subscription = (Subscription)item;
        // Takes two steps: fetch the channel profile, then its thumbnail through
        // ProfileThumbnailCallback.
        this.fragment.client.requestUserProfile(subscription.channelUri, new ProfileThumbnailCallback(this, callback));
    }

    public SubscriptionViewHolder(GuideFragment fragment, View view)
    {
        super(fragment.navigator, view, R.id.thumbnail);
        this.fragment = fragment;
        this.itemView = view;
        this.titleView = ((TextView)view.findViewById(R.id.title));
        ViewGroup thumbnailFrame = (ViewGroup)view.findViewById(R.id.thumbnail_frame);
        // A placeholder background is shown while the thumbnail loads. The listener removes it
        // when the image is cleared.
        thumbnailFrame.setBackgroundResource(R.drawable.thumbnail_background);
        setListener(new SubscriptionBackgroundCallback(this, fragment, thumbnailFrame));
    }
}
