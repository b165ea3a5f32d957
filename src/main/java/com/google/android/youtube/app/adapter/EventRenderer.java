/*
 * Renders one event row. It writes a sentence, built from a localized action string with the
 * event's subject in bold, into the event text view, then renders the event's target video with a
 * renderer made by the factory's wrapped RendererFactory. String and dimension resources are read
 * through the owning EventRendererFactory.
 */
package com.google.android.youtube.app.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.youtube.core.model.Event;
import com.google.android.youtube.R;

final class EventRenderer implements ItemRenderer {

  final EventRendererFactory factory;
  private final StyleSpan boldSpan;
  private final View rootView;
  private final SpannableStringBuilder spannableText;
  private final TextView titleView;
  private final ItemRenderer videoRenderer;

  EventRenderer(EventRendererFactory factory, View view, ViewGroup parent) {
    this.factory = factory;
    // All lookups and the nested video renderer are scoped to the R.id.event subview, so the
    // wrapped renderers only bind views inside it.
    this.rootView = view.findViewById(R.id.event);
    this.titleView = (TextView) rootView.findViewById(R.id.event_text);
    this.videoRenderer = factory.itemRendererFactory.createRenderer(rootView, parent);
    // The builder and the bold span are created once per row view and reused on every render; the
    // clear() call in render resets the builder before each reuse.
    spannableText = new SpannableStringBuilder();
    boldSpan = new StyleSpan(Typeface.BOLD);
  }

  @Override
  public View render(int index, Object item) {
    Event event = (Event) item;

    TextView title = titleView;
    // Clearing removes the previous item's text and spans; without it the new sentence would be
    // appended after the old one.
    spannableText.clear();

    String subject = event.subject;
    String action = null;
    switch (event.action) {
      case BULLETIN_POSTED:
        action = factory.resources.getString(R.string.event_bulletin_posted);
        break;

      case FRIEND_ADDED:
        action = factory.resources.getString(R.string.event_friend_added);
        break;

      case VIDEO_LIKED:
        action = factory.resources.getString(R.string.event_video_liked);
        break;

      case VIDEO_SHARED:
        action = factory.resources.getString(R.string.event_video_shared);
        break;

      case VIDEO_FAVORITED:
        action = factory.resources.getString(R.string.event_video_favorited);
        break;

      case VIDEO_COMMENTED:
        action = factory.resources.getString(R.string.event_video_commented);
        break;

      case VIDEO_UPLOADED:
        action = factory.resources.getString(R.string.event_video_uploaded);
        break;

      case VIDEO_ADDED_TO_PLAYLIST:
        action = factory.resources.getString(R.string.event_video_added_to_playlist);
        break;

      case USER_SUBSCRIPTION_ADDED:
        action = factory.resources.getString(R.string.event_user_subscription_added);
        break;

      case VIDEO_RECOMMENDED:
        action = factory.resources.getString(R.string.event_video_recommended);
        // Recommendation events drop the subject, so the bold branch below is skipped and the
        // action text is shown unchanged.
        subject = null;
        break;

      default:
        break;
    }

    // The bold range is worked out before substitution. For the action "%1$s liked a video" and
    // the subject "abc", start is 0 and end is 0 + 3 = 3, so the span covers "abc" in "abc liked a
    // video".
    int start = action.indexOf("%1$s");
    if (start != -1 && subject != null) {
      int end = start + subject.length();
      action = action.replace("%1$s", subject);
      spannableText.append(action);
      spannableText.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      spannableText.append(action);
    }

    title.setText(spannableText);

    videoRenderer.render(index, event.targetVideo);

    // Top padding is reset on every render, so a reused view always gets the event padding
    // whatever set it before.
    int padding = factory.resources.getDimensionPixelSize(R.dimen.event_top_padding);
    rootView.setPadding(rootView.getPaddingLeft(), padding,
        rootView.getPaddingRight(), rootView.getPaddingBottom());

    return rootView;
  }
}
