/*
 * List adapter for an artist's related-artist snippets that can cap how many rows it reports.
 * showRelatedArtists replaces the contents, and the limited flag, changed through setLimited,
 * makes getCount report at most three rows while all stored items stay.
 */
package com.google.android.youtube.app.fragments;

import android.content.Context;

import com.google.android.apps.youtube.core.model.Artist;
import com.google.android.apps.youtube.core.model.ArtistSnippet;
import com.google.android.youtube.app.adapter.RendererFactory;
import com.google.android.youtube.app.adapter.RendererListAdapter;

import java.util.Iterator;

final class ArtistSnippetAdapter extends RendererListAdapter {
   final ArtistFragment fragment;
   public boolean limited;

   public ArtistSnippetAdapter(ArtistFragment fragment, Context context, int layoutId, RendererFactory rendererFactory) {
      super(context, layoutId, rendererFactory);
      this.fragment = fragment;
   }

   public final void showRelatedArtists(Artist artist) {
      this.clear();
      Iterator iterator = artist.relatedArtists.iterator();

      while(iterator.hasNext()) {
         this.append((ArtistSnippet)iterator.next());
      }

   }

   @Override
   public final int getCount() {
      int count = super.getCount();
      // Example: eight snippets report 8 when unlimited and 3 when limited; two snippets report 2
      // either way.
      if(this.limited && count > 3) {
         count = 3;
      }

      return count;
   }

   public final void setLimited(boolean limited) {
      // Observers are notified only when the flag actually changes.
      if(this.limited != limited) {
         this.limited = limited;
         this.notifyDataSetChanged();
      }

   }
}
