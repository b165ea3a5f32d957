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
    public final View render(int paramInt, Object paramObject)
    {
        Subscription localSubscription = (Subscription)paramObject;
        // A recycled row shows the placeholder again until its own thumbnail is in place.
        this.itemView.findViewById(R.id.thumbnail_frame).setBackgroundResource(R.drawable.thumbnail_background);
        // The base render runs first, so the thumbnail load starts before the title is set.
        super.render(paramInt, localSubscription);
        this.titleView.setText(localSubscription.title);
        GuideFragment.bindPane(this.fragment, this.itemView, this.titleView, PaneDescriptors.forChannel(localSubscription.channelUri));
        // The row right after navPosition8 has its thumbnail frame kept as the fragment's
        // highlight view. A later render at that position replaces it.
        if (paramInt == this.fragment.navPosition8 + 1)
            this.fragment.highlightView = this.itemView.findViewById(R.id.thumbnail_frame);
        return this.itemView;
    }

    @Override
    protected final void loadImage(Object paramObject, View paramView, AsyncCallback paramAsyncCallback)
    {
        Subscription localSubscription = (Subscription)paramObject;
        // Takes two steps: fetch the channel profile, then its thumbnail through
        // ThumbnailLoadCallback2.
        this.fragment.client.requestUserProfile(localSubscription.channelUri, new ThumbnailLoadCallback2(this, paramAsyncCallback));
    }

    public SubscriptionViewHolder(GuideFragment paramGuideFragment, View paramView)
    {
        super(paramGuideFragment.navigator, paramView, R.id.thumbnail);
        this.fragment = paramGuideFragment;
        this.itemView = paramView;
        this.titleView = ((TextView)paramView.findViewById(R.id.title));
        ViewGroup localViewGroup = (ViewGroup)paramView.findViewById(R.id.thumbnail_frame);
        // A placeholder background is shown while the thumbnail loads. The listener removes it
        // when the image is cleared.
        localViewGroup.setBackgroundResource(R.drawable.thumbnail_background);
        setListener(new SubscriptionBackgroundCallback(this, paramGuideFragment, localViewGroup));
    }
}
