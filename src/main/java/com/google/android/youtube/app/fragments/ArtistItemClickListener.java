/*
 * Item click handler for the related-artist list: it takes the tapped row's ArtistSnippet from the
 * fragment's listView and opens that artist through the fragment's navigator.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.apps.youtube.core.model.ArtistSnippet;

final class ArtistItemClickListener implements AdapterView.OnItemClickListener {
   final ArtistFragment fragment;

   ArtistItemClickListener(ArtistFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      ArtistSnippet snippet = (ArtistSnippet)this.fragment.listView.getItemAtPosition(position);
      // A position with no item is ignored.
      if(snippet != null) {
         this.fragment.navigator.openArtist(snippet.id);
      }

   }
}
