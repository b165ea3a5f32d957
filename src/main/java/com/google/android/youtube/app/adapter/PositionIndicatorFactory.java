/*
 * Creates position indicator renderers that all share this factory's provider, so each render asks
 * for the current position afresh. A null provider fails in the constructor.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.utils.Preconditions;

public final class PositionIndicatorFactory extends RendererFactoryBase {

  final CurrentPositionProvider positionProvider;

  public PositionIndicatorFactory(CurrentPositionProvider positionProvider) {
    this.positionProvider = Preconditions.checkNotNull(positionProvider,
        "currentVideoPositionProvider can not be null");
  }

  @Override
  public final ItemRenderer createRenderer(View convertView, ViewGroup parent) {
    return new PositionIndicatorRenderer(this, convertView);
  }

}
