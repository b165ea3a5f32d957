/*
 * Binds a Video's title and formatted duration into one row view and is the shared base for the
 * video renderers. Subclasses fill their own extra fields first and then call bindVideo here,
 * which returns the same view every time.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.utils.Util;
import com.google.android.youtube.R;

abstract class BaseVideoRenderer implements ItemRenderer {

  protected final View view;
  protected final Context context;
  protected final Resources resources;
  protected final TextView titleText;
  protected final TextView durationText;

  @Override
  public View render(int position, Object content) {
    // Casts content to Video, so any other item type fails with ClassCastException.
    return bindVideo(position, (Video) content);
  }

  BaseVideoRenderer(Context context, View view) {
    this.context = Preconditions.checkNotNull(context);
    this.resources = context.getResources();
    this.view = view;
    // Both text views are looked up once, here; a layout without either id fails at construction,
    // not later at bind time.
    this.titleText = Preconditions.checkNotNull((TextView) this.view.findViewById(R.id.title));
    this.durationText = Preconditions.checkNotNull((TextView) this.view.findViewById(R.id.duration));
  }

  public View bindVideo(int position, Video video) {
    titleText.setText(video.title);

    String durationString = Util.formatDuration(video.duration);
    durationText.setText(durationString);
    return this.view;
  }
}
