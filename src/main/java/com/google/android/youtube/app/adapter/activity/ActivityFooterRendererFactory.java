package com.google.android.youtube.app.adapter.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.app.adapter.ItemRenderer;
import com.google.android.youtube.app.adapter.RendererFactoryBase;
import com.google.android.youtube.app.ui.ActivityCardHelper;

/**
 * Contains the logic to display the information and UI elements associated with
 * an activity card under the thumbnail. This includes the activity description,
 * its time, a subtitle and an action button.
 */
public final class ActivityFooterRendererFactory extends RendererFactoryBase {
  final Resources resources;
  final Activity activity;
  final ActivityCardHelper uiFactory;

  public ActivityFooterRendererFactory(Resources resources, Activity activity, ActivityCardHelper uiFactory) {
    // All three dependencies fail fast on null here instead of when the first row renders.
    this.resources = Preconditions.checkNotNull(resources);
    this.activity = Preconditions.checkNotNull(activity);
    this.uiFactory = Preconditions.checkNotNull(uiFactory);
  }

  @Override
  public ItemRenderer createRenderer(View view, ViewGroup container) {
    // One holder per inflated view. Each holder owns its text builder and bold span, so holders
    // share no mutable text state.
    return new ActivityViewHolder(this, view);
  }
}
