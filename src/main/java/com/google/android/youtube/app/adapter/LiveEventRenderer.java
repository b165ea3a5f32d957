/*
 * Renders a LiveEvent row by handing the event's video to a renderer built from the wrapped
 * factory. It then either sets the live label to the live text and style, or restores the label's
 * inflated text and colors.
 */
package com.google.android.youtube.app.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.youtube.core.model.LiveEvent;
import com.google.android.youtube.R;

final class LiveEventRenderer implements ItemRenderer {

  final LiveEventRendererFactory factory;
  private final TextView liveLabel;
  private final CharSequence defaultLabelText;
  private final ColorStateList defaultLabelColors;
  private final View rootView;
  private final ItemRenderer videoRenderer;

  LiveEventRenderer(LiveEventRendererFactory factory, View view, ViewGroup parent) {
    this.factory = factory;
    // Only the live label and the returned view come from R.id.live_event; the nested video
    // renderer below is created on the whole row view.
    this.rootView = view.findViewById(R.id.live_event);
    this.liveLabel = (TextView) rootView.findViewById(R.id.live_label);
    // The label's inflated text and colors are captured once, so a reused row that last showed a
    // live video can return to its original look.
    this.defaultLabelText = liveLabel.getText();
    this.defaultLabelColors = liveLabel.getTextColors();
    this.videoRenderer = factory.itemRendererFactory.createRenderer(view, parent);
  }

  @Override
  public View render(int index, Object item) {
    LiveEvent liveEvent = (LiveEvent) item;
    videoRenderer.render(index, liveEvent.video);
    // The live label text and style are applied only when the video is live; otherwise the
    // label's initial text and colors are restored.
    if (liveEvent.video.isLive()) {
      liveLabel.setText(R.string.live);
      liveLabel.setTextAppearance(factory.context, R.style.LiveLabelText);
    } else {
      liveLabel.setText(defaultLabelText);
      // Colors must be restored because setTextAppearance above changes the label's text color.
      liveLabel.setTextColor(defaultLabelColors);
    }

    return rootView;
  }
}
