/*
 * Exposes the comments section as a list adapter by wrapping a CommentsSectionAdapter. create
 * reads the page size, the preview count and the maximum comment count from integer resources.
 * showVideo hands the video to the comments section, and reload clears its comment.
 */
package com.google.android.youtube.app.ui;

import android.support.v4.app.FragmentActivity;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.WrappingAdapter;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;

public final class VideoInfoPresenter extends WrappingAdapter {
    private final CommentsSectionAdapter commentsSection;

    /**
     * Private, so create is the only way to build one.
     */
    private VideoInfoPresenter(CommentsSectionAdapter commentsSectionAdapter) {
        super(commentsSectionAdapter);
        this.commentsSection = commentsSectionAdapter;
        // The comments section is enabled as soon as the presenter exists.
        commentsSectionAdapter.setEnabledState(true);
    }

    public final void reload() {
        this.commentsSection.clearComment();
    }

    public final void showVideo(Video video) {
        // Throws on a null video before the comments section is touched.
        Preconditions.checkNotNull(video);
        this.commentsSection.setVideo(video);
    }

    public static VideoInfoPresenter create(FragmentActivity activity, GDataClient client, VideoActions actionListener, ErrorHelper errorHelper, RetryListener retryListener) {
        return new VideoInfoPresenter(CommentsSectionAdapter.create(activity, client, errorHelper, actionListener, activity.getResources().getInteger(R.integer.comments_page_size), activity.getResources().getInteger(R.integer.comments_preview_count), activity.getResources().getInteger(R.integer.comments_max_count), FeedTypes.COMMENT, FeedTypes.HEADING, retryListener));
    }
}
