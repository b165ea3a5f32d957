/*
 * Row renderer for related artists: the divider and name views are looked up once in the
 * constructor and reused, and render rebinds the held row with the snippet's name and the
 * divider's visibility, returning the same root view each time.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;
import android.widget.TextView;

import com.google.android.apps.youtube.core.model.ArtistSnippet;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ItemRenderer;

final class ArtistViewHolder implements ItemRenderer {
   final ArtistFragment fragment;
   private final View rootView;
   private final TextView titleView;
   private final View divider;

   public ArtistViewHolder(ArtistFragment fragment, View rootView) {
      this.fragment = fragment;
      this.rootView = rootView;
      this.divider = this.rootView.findViewById(R.id.divider);
      this.titleView = (TextView)this.rootView.findViewById(R.id.artist_name);
   }

   @Override
   public final View render(int position, Object item) {
      ArtistSnippet snippet = (ArtistSnippet)item;
      byte visibility;
      // Position 0 gets 8 (View.GONE) and every later row gets 0 (View.VISIBLE), so only the first
      // row hides its divider.
      if(position == 0) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      this.divider.setVisibility(visibility);
      this.titleView.setText(snippet.name);
      return this.rootView;
   }
}
