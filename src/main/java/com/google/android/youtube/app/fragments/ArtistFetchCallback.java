/*
 * Handles the result of an artist lookup for VideoInfoFragment. For a non-null Artist it fills the
 * artist_link text view inside artistSection with the formatted name, attaches an
 * ArtistClickListener that carries the artist id, and reveals the section. An error, a null result
 * and a success all end with finishArtistFetch on the fragment.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;
import android.widget.TextView;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Artist;
import com.google.android.youtube.R;
import com.google.android.youtube.app.ui.TextTransformation;

final class ArtistFetchCallback implements AsyncCallback {
   final VideoInfoFragment fragment;

   ArtistFetchCallback(VideoInfoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onError(Object request, Exception exception) {
      this.fragment.finishArtistFetch();
   }

   @Override
   public final void onResult(Object request, Object response) {
      Artist artist = (Artist)response;
      // A null response leaves the section's visibility as it was but still finishes the fetch.
      if(artist != null) {
         String id = artist.id;
         String name = artist.name;
         TextView artistLink = (TextView)this.fragment.artistSection.findViewById(R.id.artist_link);
         artistLink.setTransformationMethod(new TextTransformation(this.fragment.hostActivity));
         artistLink.setText(this.fragment.hostActivity.getString(R.string.artist_link_format, new Object[]{name}));
         artistLink.setOnClickListener(new ArtistClickListener(this, id));
         // The section is shown only after its link is fully set up.
         this.fragment.artistSection.setVisibility(View.VISIBLE);
      }

      this.fragment.finishArtistFetch();
   }
}
