/*
 * Fills the text parts of a video row, then lets BaseVideoRenderer bind the rest. A video counts
 * as playable when it is PLAYABLE, or PROCESSING while live. Playable rows show up to two title
 * lines, the owner and the status. Other rows show one greyed-out title line and an explanation
 * chosen by the video's state in place of the owner and status.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.R;

final class VideoRenderer extends BaseVideoRenderer {
   private final View separatorView;
   private final TextView ownerNameView;
   private final TextView statusView;
   /**
    * Not final, because it is null when the layout holds only the stub, and bindVideo assigns it
    * after inflating.
    */
   private TextView explanationView;

   private VideoRenderer(Context context, View root, ViewGroup parent) {
      super(context, root);
      this.ownerNameView = (TextView)this.view.findViewById(R.id.owner);
      this.separatorView = this.view.findViewById(R.id.divider);
      this.statusView = (TextView)this.view.findViewById(R.id.status);
      this.explanationView = (TextView)this.view.findViewById(R.id.explanation);
   }

   @Override
   public final View bindVideo(int position, Video video) {
      this.ownerNameView.setText(video.ownerDisplayName);
      // Layouts without a divider leave separatorView null. The first row hides its divider, so no
      // line is drawn above the list.
      if(this.separatorView != null) {
         if(position == 0) {
            this.separatorView.setVisibility(View.GONE);
         } else {
            this.separatorView.setVisibility(View.VISIBLE);
         }
      }

      // Example: a PROCESSING video that is live is playable, while a PROCESSING video that is not
      // live, or a video in any other non-PLAYABLE state, is not.
      boolean playable = video.state == Video.State.PLAYABLE || video.state == Video.State.PROCESSING && video.isLive();
      if(playable) {
         this.titleText.setMaxLines(2);
         this.statusView.setVisibility(View.VISIBLE);
         this.titleText.setTextColor(this.resources.getColor(R.color.title_text));
         this.ownerNameView.setVisibility(View.VISIBLE);
         if(this.explanationView != null) {
            this.explanationView.setVisibility(View.GONE);
         }
      } else {
         this.titleText.setMaxLines(1);
         this.statusView.setVisibility(View.GONE);
         this.titleText.setTextColor(this.resources.getColor(R.color.title_text_disabled));
         this.ownerNameView.setVisibility(View.GONE);
         String explanation = this.resources.getString(video.state.explanationId);
         // The explanation view is inflated from its stub on first use.
         if(this.explanationView == null) {
            ViewStub stub = (ViewStub)this.view.findViewById(R.id.explanation_stub);
            this.explanationView = (TextView)stub.inflate();
         }

         this.explanationView.setText(explanation);
         this.explanationView.setVisibility(View.VISIBLE);
      }

      // The base bind runs last, after this row's visibility, line limits and colors have been
      // set.
      return super.bindVideo(position, video);
   }

   VideoRenderer(Context context, View root, ViewGroup parent, byte ignored) {
      this(context, root, parent);
   }
}
