/*
 * Holds the context and resources that activity card headers use, and builds an
 * ActivityHeaderViewHolder for each view. It also supplies helpers for a status text and a
 * published date.
 */
package com.google.android.youtube.app.adapter.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.a.b.au;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.utils.Util;
import com.google.android.apps.youtube.core.L;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ItemRenderer;
import com.google.android.youtube.app.adapter.RendererFactoryBase;

import java.text.ParseException;
import java.util.Date;

/**
 * Contains the logic to display the header of an activity card.
 */
public final class ActivityHeaderRendererFactory extends RendererFactoryBase {
  final Context context;
  final Resources resources;

  public ActivityHeaderRendererFactory(Context context) {
    Preconditions.checkNotNull(context);
    this.context = context;
    this.resources = context.getResources();
  }

  /**
   * Returns the text for the given status code; unknown codes get a fallback text.
   */
  String getStatusText(int status) {
    // Codes 0 to 5 each pick their own string, and any other code, negatives included, falls to
    // video_status_unavailable, so an unknown status never fails.
    Resources resources = this.resources;
    int textResource;
    switch (status) {
      case 0:
        textResource = R.string.video_status_processing;
        break;
      case 1:
        textResource = R.string.video_status_deleted;
        break;
      case 2:
        textResource = R.string.video_status_rejected;
        break;
      case 3:
        textResource = R.string.video_status_failed;
        break;
      case 4:
        textResource = R.string.video_status_private;
        break;
      case 5:
        textResource = R.string.video_status_restricted;
        break;
      default:
        textResource = R.string.video_status_unavailable;
        break;
    }
    return resources.getString(textResource);
  }

  @Override
  public ItemRenderer createRenderer(View view, ViewGroup parent) {
    return new ActivityHeaderViewHolder(this, view);
  }

  static Date parseDate(au video) {
    Date publishedDate;
    try {
      // Each call parses with its own format from Util.newDateFormat, applied to the string read
      // from video.c().c().
      publishedDate = Util.newDateFormat().parse(video.c().c());
    } catch (ParseException e) {
      L.error("Bad date format", e);
      // A string that does not parse is logged and yields new Date(0L), the epoch, so callers
      // always get a Date instead of an exception.
      publishedDate = new Date(0L);
    }
    return publishedDate;
  }
}
