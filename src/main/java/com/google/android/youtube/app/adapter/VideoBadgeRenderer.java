/*
 * Badge renderer for Video items: live status comes from Video.isLive and 3D status from the is3d
 * field, and the live badge wins when both hold.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.model.Video;

final class VideoBadgeRenderer extends BadgeRenderer {
   public VideoBadgeRenderer(View view, ViewGroup parent) {
      super(view);
   }

   @Override
   protected final boolean isThreeD(Object item) {
      Video video = (Video)item;
      return video.is3d;
   }

   @Override
   protected final boolean isLive(Object item) {
      Video video = (Video)item;
      return video.isLive();
   }
}
