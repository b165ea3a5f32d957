/*
 * Wraps an ImageRenderer for video thumbnails and manages the views around the image. An optional
 * badge is shown once a thumbnail has been set, an optional background is cleared when the image
 * settles, and an overlay marks unplayable videos. The holder registers itself as the renderer's
 * listener only when a badge or background exists to update.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.R;

public final class VideoThumbnailViewHolder implements ItemRenderer, ImageViewListener {
   private final View rootView;
   private final ImageRenderer imageRenderer;
   private final ImageView badgeView;
   private final View backgroundView;
   private ImageView overlayView;

   @Override
   public final View render(int position, Object item) {
      Video video = (Video)item;
      // Badge and background are reset before each render, so a reused row drops the previous
      // badge and shows the placeholder background until the new image arrives.
      if(this.badgeView != null) {
         this.badgeView.setVisibility(View.GONE);
      }

      if(this.backgroundView != null) {
         this.backgroundView.setBackgroundResource(R.drawable.thumbnail_background);
      }

      this.imageRenderer.render(position, video);
      boolean playable = video.state == Video.State.PLAYABLE || video.state == Video.State.PROCESSING && video.isLive();
      if(playable) {
         if(this.overlayView != null) {
            this.overlayView.setVisibility(View.GONE);
         }
      } else {
         // The overlay is inflated from its stub on first use.
         if(this.overlayView == null) {
            ViewStub overlayStub = (ViewStub)this.rootView.findViewById(R.id.overlay_stub);
            this.overlayView = (ImageView)overlayStub.inflate();
         }

         this.overlayView.setVisibility(View.VISIBLE);
      }

      return this.rootView;
   }

   public VideoThumbnailViewHolder(ImageRenderer imageRenderer, View rootView) {
      this.rootView = rootView;
      this.imageRenderer = imageRenderer;
      this.overlayView = (ImageView)rootView.findViewById(R.id.overlay);
      this.badgeView = (ImageView)rootView.findViewById(R.id.badge);
      this.backgroundView = rootView.findViewById(R.id.background);
      // Without a badge or background the listener callbacks would change nothing, so no listener
      // is set.
      if(this.badgeView != null || this.backgroundView != null) {
         this.imageRenderer.setListener(this);
      }

   }

   @Override
   public final void onImageLoaded() {
      if(this.badgeView != null) {
         this.badgeView.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public final void onImageCleared() {
      if(this.backgroundView != null) {
         // Resource id 0 removes the background drawable.
         this.backgroundView.setBackgroundResource(0);
      }

   }
}
