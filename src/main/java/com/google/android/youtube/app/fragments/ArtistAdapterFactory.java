/*
 * Supplies row renderers for the related-artist list: each createRenderer call wraps the given row
 * view in a new ArtistViewHolder that shares the owning ArtistFragment.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.app.adapter.ItemRenderer;
import com.google.android.youtube.app.adapter.RendererFactoryBase;

final class ArtistAdapterFactory extends RendererFactoryBase {
   final ArtistFragment fragment;

   ArtistAdapterFactory(ArtistFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final ItemRenderer createRenderer(View view, ViewGroup parent) {
      return new ArtistViewHolder(this.fragment, view);
   }
}
