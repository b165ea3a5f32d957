/*
 * Creates a VideoBadgeRenderer for each row view handed to createRenderer.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

final class VideoBadgeRendererFactory extends ItemCollection {
   @Override
   public final ItemRenderer createRenderer(View view, ViewGroup parent) {
      return new VideoBadgeRenderer(view, parent);
   }
}
