/*
 * Notified when an ImageRenderer sets a loaded image and when the image has settled.
 */
package com.google.android.youtube.app.adapter;

public interface ImageViewListener {
   void onImageLoaded();

   void onImageCleared();
}
