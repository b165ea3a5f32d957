/*
 * Renders the footer of an activity card from a Pair of the activity and its possibly null
 * channel. Whether ActivityUtil.isVideoActivity holds decides the visibility of the time text,
 * subtitle, action button and badge. A switch on the same code picks the description string, whose
 * channel placeholder is filled in and bolded. Each holder owns one SpannableStringBuilder and one
 * StyleSpan and reuses them across renders.
 */
package com.google.android.youtube.app.adapter.activity;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.a.b.c;
import com.google.a.b.r;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ItemRenderer;

final class ActivityViewHolder implements ItemRenderer {
  final ActivityFooterRendererFactory factory;
  private final View view;
  private final TextView badgeText;
  private final TextView descriptionText;
  private final TextView timeText;
  private final TextView subtitleText;
  private final ImageButton actionButton;
  private final SpannableStringBuilder textBuilder;
  private final StyleSpan boldSpan;

  ActivityViewHolder(ActivityFooterRendererFactory factory, View view) {
    this.factory = factory;
    // The holder works inside the activity_container child, not the view it is given, and render
    // returns that child.
    this.view = view.findViewById(R.id.activity_container);
    this.badgeText = (TextView) this.view.findViewById(R.id.activity_badge_text);
    this.descriptionText = (TextView) this.view.findViewById(R.id.activity_description_text);
    this.timeText = (TextView) this.view.findViewById(R.id.activity_time_text);
    this.subtitleText = (TextView) this.view.findViewById(R.id.activity_subtitle_text);
    this.actionButton =
        (ImageButton) this.view.findViewById(R.id.activity_action_button);
    this.textBuilder = new SpannableStringBuilder();
    this.boldSpan = new StyleSpan(Typeface.BOLD);
  }

  @Override
  public View render(int position, Object content) {
    Pair<c, r> itemPair = (Pair<c, r>) content;
    final c activity = itemPair.first;

    // Show the time only for video activities.
    if (ActivityUtil.isVideoActivity(activity)) {
      factory.uiFactory.bindActivity(activity);
      timeText.setVisibility(View.VISIBLE);
    } else {
      timeText.setVisibility(View.GONE);
    }

    // The subtitle, action button and badge may be absent from the found container, so each is
    // touched only when findViewById found it.
    if (subtitleText != null) {
      // Show the subtitle for video activities that have one
      if (ActivityUtil.isVideoActivity(activity)) {
        if (activity.d().i().i()) {
          subtitleText.setText(activity.d().i().h());
          subtitleText.setVisibility(View.VISIBLE);
        } else {
          subtitleText.setVisibility(View.GONE);
        }
      } else {
        subtitleText.setVisibility(View.GONE);
      }
    }

    if (actionButton != null) {
      if (ActivityUtil.isVideoActivity(activity)) {
        // The button appears only when activity.d().i().g() is 1; a new listener is set on each
        // render, replacing the one left by an earlier activity in a recycled view.
        if (activity.d().i().g() == 1) {
          actionButton.setOnClickListener(new ActivityClickListener(this, activity));
          actionButton.setVisibility(View.VISIBLE);
        } else {
          actionButton.setVisibility(View.GONE);
        }
      } else {
        actionButton.setVisibility(View.GONE);
      }
    }

    // This value only drives the badge: hidden for video activities and shown otherwise, the
    // reverse of the time text.
    int buttonBarVisibility = ActivityUtil.isVideoActivity(activity)
        ? View.GONE
        : View.VISIBLE;

    if (badgeText != null) {
      badgeText.setVisibility(buttonBarVisibility);
    }

    TextView descriptionText = this.descriptionText;
    r channel = itemPair.second;

    // Clearing is needed because the builder is shared across renders; otherwise old text would
    // stay in front of the new description.
    textBuilder.clear();

    Resources resources = factory.resources;
    int textResource;
    // Codes outside 1, 2, 3, 4, 6, 7, 10 and 11 throw, so an unsupported activity fails the whole
    // render.
    switch (activity.c().c()) {
      case 1:
        textResource = R.string.activity_uploaded;
        break;
      case 2:
        textResource = R.string.activity_subscription;
        break;
      case 3:
        textResource = R.string.activity_favorite;
        break;
      case 4:
        textResource = R.string.activity_rating;
        break;
      case 6:
        textResource = R.string.activity_like;
        break;
      case 7:
        textResource = R.string.activity_new_play_list;
        break;
      case 10:
        textResource = R.string.activity_added_play_list;
        break;
      case 11:
        textResource = R.string.activity_video_posted;
        break;
      default:
        throw new IllegalArgumentException("Unsupported activity type.");
    }

    String string = resources.getString(textResource);
    // The placeholder's index in the raw string is also the bold span's start after replacement,
    // since the text before it does not change. Example: raw "%1$s uploaded" with name "Ann" gives
    // start 0, end 3, and bolds "Ann" in "Ann uploaded". Any later copies of the placeholder are
    // replaced too but not bolded.
    int start = string.indexOf("%1$s");

    // Without a placeholder the string is shown as it is. Without a channel the "%1$s" is dropped,
    // so the text shows no name.
    if (start == -1 || channel == null) {
      textBuilder.append(string.replace("%1$s", ""));
    } else {
      String name = channel.c().c();
      string = string.replace("%1$s", name);
      int end = start + name.length();

      textBuilder.append(string);
      textBuilder.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    descriptionText.setText(textBuilder);

    int padding = factory.resources.getDimensionPixelSize(R.dimen.activity_footer_padding);
    // Only the top padding is reset, to the activity_footer_padding dimension, on every render;
    // the other three sides keep their current values.
    view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());

    return view;
  }
}
