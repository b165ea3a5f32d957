/*
 * Badge renderer for player format items of type au: it shows a 3D badge when the format's
 * dimension is "3d", and it never shows a live badge.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.a.b.au;

final class ThreeDBadgeRenderer extends BadgeRenderer {
   public ThreeDBadgeRenderer(View view, ViewGroup parent) {
      super(view);
   }

   @Override
   protected final boolean isThreeD(Object item) {
      au playerFormat = (au)item;
      return "3d".equals(playerFormat.getFormat().getDimension());
   }

   @Override
   protected final boolean isLive(Object item) {
      return false;
   }
}
