/*
 * Toggle for the related-artist list: each click flips the adapter's limited flag and relabels the
 * fragment's toggleButton to match.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;

import com.google.android.youtube.R;

final class ArtistToggleClickListener implements View.OnClickListener {
   final ArtistFragment fragment;

   ArtistToggleClickListener(ArtistFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Until the adapter exists, a click does nothing.
      if(this.fragment.adapter != null) {
         boolean limited;
         if(!this.fragment.adapter.limited) {
            limited = true;
         } else {
            limited = false;
         }

         this.fragment.adapter.setLimited(limited);
         ArtistFragment artistFragment = this.fragment;
         int textId;
         // A capped list offers show_more, and a full list offers show_fewer.
         if(limited) {
            textId = R.string.show_more;
         } else {
            textId = R.string.show_fewer;
         }

         artistFragment.toggleButton.setText(textId);
      }
   }
}
