/*
 * Renders an activity card header by parsing its au item's date through
 * ActivityHeaderRendererFactory.parseDate and formatting it with the factory's resources into the
 * time text view.
 */
package com.google.android.youtube.app.adapter.activity;

import android.view.View;
import android.widget.TextView;

import com.google.a.b.au;
import com.google.android.apps.youtube.core.utils.DateUtil;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ItemRenderer;

/**
 * Shows on an activity card when its video was published.
 */
final class ActivityHeaderViewHolder implements ItemRenderer {

  private final ActivityHeaderRendererFactory factory;
  private final View view;
  private final TextView timeText;

  ActivityHeaderViewHolder(ActivityHeaderRendererFactory factory, View view) {
    this.factory = factory;
    this.view = view;
    // Looked up once here, so each render only sets text.
    this.timeText = (TextView) view.findViewById(R.id.activity_time_text);
  }

  @Override
  public View render(int position, Object item) {
    // The item must be an au, or the cast fails.
    timeText.setText(DateUtil.formatDate(ActivityHeaderRendererFactory.parseDate((au) item),
        factory.resources));
    return view;
  }
}
