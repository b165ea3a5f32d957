/*
 * Renders a numbered row that turns into a checked, highlighted row when its position is the
 * provider's current one.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.R;

final class PositionIndicatorRenderer implements ItemRenderer {

  final PositionIndicatorFactory parent;

  private final View view;
  private final ImageView checkIcon;
  private final TextView positionText;

  PositionIndicatorRenderer(PositionIndicatorFactory parent, View view) {
    this.parent = parent;
    this.view = view;
    this.positionText = (TextView) this.view.findViewById(R.id.position_text);
    this.checkIcon = (ImageView) this.view.findViewById(R.id.current_position_icon);

    this.view.getResources();
  }

  @Override
  public final View render(int position, Object content) {
    // Numbers are 1-based: position 0 shows "1".
    positionText.setText(String.valueOf(position + 1));
    if (position == parent.positionProvider.getCurrentPosition()) {
      view.setBackgroundResource(R.drawable.item_background_selected);
      // Both branches set the background, the number and the icon, so a recycled view keeps
      // nothing from its last position; INVISIBLE keeps the number's space, so the row does not
      // shift.
      positionText.setVisibility(View.INVISIBLE);
      checkIcon.setVisibility(View.VISIBLE);
    } else {
      view.setBackgroundResource(R.drawable.item_background);
      positionText.setVisibility(View.VISIBLE);
      checkIcon.setVisibility(View.INVISIBLE);
    }
    return view;
  }
}
