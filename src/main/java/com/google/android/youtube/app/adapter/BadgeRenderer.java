/*
 * Shows a text badge on a list row for items that a subclass reports as live or 3D, and hides the
 * badge for any other item; the same row view is returned every time.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.R;

abstract class BadgeRenderer implements ItemRenderer {
   protected final View itemView;
   private final TextView badgeTextView;

   BadgeRenderer(View itemView) {
      this.itemView = itemView;
      this.badgeTextView = (TextView)this.itemView.findViewById(R.id.badge_text);
   }

   @Override
   public final View render(int position, Object item) {
      // Live is tested first, so an item that is both live and 3D shows only the live text.
      if(this.isLive(item)) {
         this.badgeTextView.setText(R.string.live);
         this.badgeTextView.setVisibility(View.VISIBLE);
      } else if(this.isThreeD(item)) {
         this.badgeTextView.setText(R.string.three_d);
         this.badgeTextView.setVisibility(View.VISIBLE);
      } else {
         this.badgeTextView.setVisibility(View.GONE);
      }

      return this.itemView;
   }

   protected abstract boolean isThreeD(Object item);

   protected abstract boolean isLive(Object item);
}
