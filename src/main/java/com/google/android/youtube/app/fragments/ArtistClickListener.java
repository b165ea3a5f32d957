/*
 * Click handler for the artist link that ArtistFetchCallback builds; it reaches the host activity
 * through that callback's fragment and opens the stored artist id.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;

final class ArtistClickListener implements View.OnClickListener {
   final ArtistFetchCallback callback;
   final String id;

   ArtistClickListener(ArtistFetchCallback callback, String id) {
      this.callback = callback;
      this.id = id;
   }

   @Override
   public final void onClick(View view) {
      this.callback.fragment.hostActivity.getNavigator().openArtist(this.id);
   }
}
