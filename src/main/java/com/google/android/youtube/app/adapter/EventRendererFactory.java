/*
 * Wraps another RendererFactory so rows can show an event sentence along with a video. Each
 * renderer it creates reads this factory's resources and builds its nested video renderer from
 * itemRendererFactory.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.utils.Preconditions;

public final class EventRendererFactory extends RendererFactoryBase {

  /**
   * Package-private so that EventRenderer can read both fields directly.
   */
  final RendererFactory itemRendererFactory;
  final Resources resources;

  public EventRendererFactory(Context context, RendererFactory itemRendererFactory) {
    Preconditions.checkNotNull(context);
    this.resources = context.getResources();
    this.itemRendererFactory = Preconditions.checkNotNull(itemRendererFactory);
  }

  @Override
  public ItemRenderer createRenderer(View view, ViewGroup parent) {
    return new EventRenderer(this, view, parent);
  }

}
