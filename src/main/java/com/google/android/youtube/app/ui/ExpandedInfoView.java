/*
 * Builds the full video info panel with a title, a view count, like and dislike buttons with their
 * counts, an actions area and an optional expandable description. VideoInfoController pushes data
 * in through the InfoView setters. The like and dislike taps use the controller's shared
 * listeners, and a header tap toggles the shared expanded state. Every content change that can
 * alter the layout ends with controller.onViewChanged.
 */
package com.google.android.youtube.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;

final class ExpandedInfoView implements InfoView {
    final TextView likeButton;
    final TextView dislikeButton;
    final View actionsView;
    final VideoInfoController controller;
    private final View rootView;
    private final TextView titleView;
    private final TextView viewCountView;
    private final TextView descriptionView;
    private final ImageView expandIcon;

    public ExpandedInfoView(VideoInfoController videoInfoController, View view) {
        this.controller = videoInfoController;
        this.rootView = Preconditions.checkNotNull(view);
        View header = view.findViewById(R.id.info_header);
        // The title, the buttons, the view count and the actions area are required, and
        // checkNotNull throws if any is missing.
        this.titleView = (TextView) Preconditions.checkNotNull((TextView) view.findViewById(R.id.title));
        this.likeButton = (TextView) Preconditions.checkNotNull((TextView) view.findViewById(R.id.like_button));
        this.dislikeButton = (TextView) Preconditions.checkNotNull((TextView) view.findViewById(R.id.dislike_button));
        this.viewCountView = (TextView) Preconditions.checkNotNull((TextView) view.findViewById(R.id.view_count));
        this.actionsView = (View) Preconditions.checkNotNull(view.findViewById(R.id.actions));
        // The description and the expand icon are optional. A layout without a description has no
        // expand behaviour at all.
        this.descriptionView = (TextView) view.findViewById(R.id.description);
        this.expandIcon = (ImageView) view.findViewById(R.id.expand_icon);
        this.likeButton.setOnClickListener(videoInfoController.likeClickListener);
        this.dislikeButton.setOnClickListener(videoInfoController.dislikeClickListener);
        // The header gets a listener only when both the header and the description exist, so
        // tapping a header with nothing to expand does nothing.
        if (!(this.descriptionView == null || header == null)) {
            header.setOnClickListener(new ExpandClickListener(this, videoInfoController));
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    @Override
    public final void setDescription(CharSequence description) {
        if (this.descriptionView != null) {
            this.descriptionView.setText(description);
            this.controller.onViewChanged(this.rootView);
        }
    }

    @Override
    public final void setButtonsEnabled(boolean enabled) {
        this.likeButton.setEnabled(enabled);
        this.dislikeButton.setEnabled(enabled);
        // Hidden actions are GONE, so they take no space.
        this.actionsView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setCounts(long likesCount, long dislikesCount) {
        // The view count comes from controller.video, not from the parameters, so setVideo must
        // have run before this. Otherwise controller.video is null here.
        this.viewCountView.setText(this.controller.activity.getString(R.string.view_count, new Object[]{Long.valueOf(this.controller.video.viewCount)}));
        // "%1$,d" adds grouping separators for the default locale, so 1234567 becomes "1,234,567".
        this.likeButton.setText(String.format("%1$,d", new Object[]{Long.valueOf(likesCount)}));
        this.dislikeButton.setText(String.format("%1$,d", new Object[]{Long.valueOf(dislikesCount)}));
        this.controller.onViewChanged(this.rootView);
    }

    @Override
    public final void setExpanded(boolean expanded) {
        // Without a description view, this ignores the call and sends no change notification.
        if (this.descriptionView != null) {
            this.descriptionView.setVisibility(expanded ? View.VISIBLE : View.GONE);
            if (this.expandIcon != null) {
                this.expandIcon.setImageResource(expanded ? R.drawable.expanded_indicator : R.drawable.collapsed_indicator);
            }
            this.controller.onViewChanged(this.rootView);
        }
    }
}
