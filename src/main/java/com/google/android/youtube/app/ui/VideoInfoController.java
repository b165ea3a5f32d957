/*
 * Keeps one video's info in step across any number of info panels, collapsed or expanded.
 * addExpandedView and addCollapsedView register panels. setVideo formats the data and pushes it to
 * all of them. incrementRating and toggleExpanded later push partial updates. Panels report layout
 * changes back through onViewChanged, which forwards to the optional InfoCallback. setVideo must
 * run before incrementRating, and before any expanded panel's counts are set, because both read
 * the stored video.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public final class VideoInfoController {
    final View.OnClickListener likeClickListener;
    final View.OnClickListener dislikeClickListener;
    private final InfoCallback callback;
    /**
     * A WeakHashMap keyed by each panel's root View. An entry disappears once its root view is no
     * longer strongly reachable elsewhere, so the controller does not keep panels alive.
     */
    private final Map views;
    final VideoActions actions;
    final Activity activity;
    Video video;
    /**
     * One expanded flag shared by all panels, so they always show the same state.
     */
    private boolean expanded;

    public VideoInfoController(Activity activity, VideoActions actionListener, InfoCallback callback) {
        this.views = new WeakHashMap();
        this.activity = Preconditions.checkNotNull(activity);
        this.actions = Preconditions.checkNotNull(actionListener);
        this.callback = callback;
        this.likeClickListener = new LikeClickListener(this, actionListener);
        this.dislikeClickListener = new DislikeClickListener(this, actionListener);
    }

    public final void addExpandedView(View view) {
        ExpandedInfoView infoView = new ExpandedInfoView(this, view);
        this.views.put(view, infoView);
        this.actions.bindRatingButtons(infoView.likeButton, infoView.dislikeButton);
        // Expanded panels also get their rating buttons bound by VideoActions and a tap on the
        // actions area. Collapsed panels get neither.
        infoView.actionsView.setOnClickListener(new InfoClickListener(this));
    }

    public final void addCollapsedView(View view) {
        InfoView infoView = new CollapsedInfoView(this, view);
        this.views.put(view, infoView);
    }

    /**
     * Example: "abc \n" has length 5, and the loop stops at 3, giving "abc". An all-whitespace
     * input gives an empty sequence. Needed because Html.fromHtml can end its output with line
     * breaks from the paragraph tags.
     */
    private static CharSequence trimTrailingWhitespace(CharSequence charSequence) {
        int length;
        for (length = charSequence.length(); length > 0 && Character.isWhitespace(charSequence.charAt(length - 1)); length--) {
        }
        return charSequence.subSequence(0, length);
    }

    public final void setVideo(Video video) {
        // Each new video starts collapsed. The flag is pushed to every panel at the end of the
        // loop.
        this.expanded = false;
        this.video = Preconditions.checkNotNull(video);
        // Upload date in bold, then the description with line breaks turned into paragraphs.
        StringBuilder builder = new StringBuilder();
        if (video.uploadedDate != null) {
            builder.append("<b><font color=\"#333333\">");
            builder.append(DateFormat.getLongDateFormat(this.activity).format(video.uploadedDate));
            builder.append("</font></b> \u00b7 ");
        }
        if (video.description != null) {
            // The description is HTML-encoded before line breaks become tags, so its own text
            // can't add markup. Runs of CR and LF collapse into one break, so "a\r\n\r\nb" becomes
            // "a<p>b".
            builder.append(TextUtils.htmlEncode(video.description.trim()).replaceAll("[\\r\\n]+", "<p>"));
        }
        // The description is built once and shared by every panel.
        CharSequence description = trimTrailingWhitespace(Html.fromHtml(builder.toString()));
        for (InfoView infoView : (Collection<InfoView>) this.views.values()) {
            infoView.setTitle(video.title);
            infoView.setDescription(description);
            long viewCount = video.viewCount;
            infoView.setCounts(video.likesCount, video.dislikesCount);
            infoView.setButtonsEnabled(VideoActions.areActionsEnabled(video));
            infoView.setExpanded(this.expanded);
        }
    }

    // Shows the counts with one more like or dislike added.
    public final void incrementRating(boolean liked) {
        for (InfoView infoView : (Collection<InfoView>) this.views.values()) {
            long viewCount = this.video.viewCount;
            // Example: with 10 likes and 2 dislikes, liked=true shows 11 and 2. The video object
            // is not changed, so a later setVideo shows the stored counts again.
            infoView.setCounts(this.video.likesCount + (liked ? 1 : 0), this.video.dislikesCount + (liked ? 0 : 1));
        }
    }

    public final void toggleExpanded() {
        // Flips the state even with no panels registered. A panel added later only picks it up on
        // the next setVideo or toggle.
        this.expanded = !this.expanded;
        for (InfoView infoView : (Collection<InfoView>) this.views.values()) {
            infoView.setExpanded(this.expanded);
        }
    }

    /**
     * Any panel's change calls the callback's onClose, whatever the view. Without a callback this
     * does nothing.
     */
    public final void onViewChanged(View view) {
        if (this.callback != null) {
            this.callback.onClose();
        }
    }
}
