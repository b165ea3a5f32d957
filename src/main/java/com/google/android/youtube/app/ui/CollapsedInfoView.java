/*
 * Builds the collapsed form of the video info panel, which has a toggle, a description and an
 * expandable section, and keeps it in step with the expanded state held by VideoInfoController. A
 * tap on the toggle goes through ToggleClickListener to the controller's toggleExpanded. That call
 * comes back to setExpanded on every registered view, so this view never flips its own state. It
 * ignores the title, the counts and button enabling. Each text or visibility change ends with
 * controller.onViewChanged so the owner can react to the new layout.
 */
package com.google.android.youtube.app.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;

/**
 * Only VideoInfoController.addCollapsedView creates it, which then registers it under its root
 * view.
 */
final class CollapsedInfoView implements InfoView {
    final VideoInfoController controller;
    private final View rootView;
    private final TextView toggleView;
    private final TextView descriptionView;
    private final View expandedSection;

    /**
     * Throws from checkNotNull if the root, the toggle, the description or the expanded section is
     * missing, so the other methods can use these views without null checks.
     */
    public CollapsedInfoView(VideoInfoController videoInfoController, View view) {
        this.controller = videoInfoController;
        this.rootView = Preconditions.checkNotNull(view);
        this.toggleView = (TextView) Preconditions.checkNotNull((TextView) view.findViewById(R.id.info_toggle));
        this.descriptionView = (TextView) Preconditions.checkNotNull((TextView) view.findViewById(R.id.description));
        this.expandedSection = (View) Preconditions.checkNotNull(view.findViewById(R.id.expanded_section));
        this.toggleView.setTransformationMethod(new TextTransformation(videoInfoController.activity));
        this.toggleView.setOnClickListener(new ToggleClickListener(this, videoInfoController));
    }

    @Override
    public final void setTitle(CharSequence title) {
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
    }

    @Override
    public final void setCounts(long likesCount, long dislikesCount) {
    }

    @Override
    public final void setExpanded(boolean expanded) {
        // The expanded and collapsed cases each pick a matching indicator drawable and background
        // pair, so the toggle's look always agrees with what is shown.
        int drawableRes;
        int backgroundRes;
        if (expanded) {
            drawableRes = R.drawable.expanded_indicator;
            backgroundRes = R.drawable.expanded_background;
            // Collapsed content is GONE, so it takes no layout space.
            this.expandedSection.setVisibility(View.VISIBLE);
            this.descriptionView.setVisibility(View.VISIBLE);
        } else {
            drawableRes = R.drawable.collapsed_indicator;
            backgroundRes = R.drawable.collapsed_background;
            this.expandedSection.setVisibility(View.GONE);
            this.descriptionView.setVisibility(View.GONE);
        }
        // Setting the background resets the padding, so it is restored afterwards.
        int paddingLeft = this.toggleView.getPaddingLeft();
        int paddingTop = this.toggleView.getPaddingTop();
        int paddingRight = this.toggleView.getPaddingRight();
        int paddingBottom = this.toggleView.getPaddingBottom();
        // The indicator goes in the right-hand compound drawable slot; zeros clear the other three
        // slots.
        this.toggleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
        this.toggleView.setBackgroundResource(backgroundRes);
        this.toggleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Called on both branches, so every expand or collapse reaches the controller's callback.
        this.controller.onViewChanged(this.rootView);
    }
}
