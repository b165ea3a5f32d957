/*
 * Binds a Channel to a list row: the author as title, pluralized video and subscriber counts, an
 * optional divider, and an avatar. The avatar takes two asynchronous steps. render asks the data
 * client for the channel's user profile, delivered on the factory's main handler to a
 * ChannelAvatarCallback, and that callback hands the profile to avatarRenderer to fetch the
 * thumbnail bitmap. pendingCallback records the latest request, so results meant for a row's
 * earlier item are ignored after the row is reused.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.HandlerCallback;
import com.google.android.apps.youtube.core.model.Channel;
import com.google.android.youtube.R;

final class ChannelRenderer implements ItemRenderer {
   AsyncCallback pendingCallback;
   final ChannelRendererFactory factory;
   final ImageRenderer avatarRenderer;
   private final View view;
   private final TextView titleView;
   private final TextView videoCountView;
   private final TextView subscriberCountView;
   private final ImageView avatarView;
   private final View divider;

   @Override
   public final View render(int position, Object item) {
      Channel channel = (Channel)item;
      // The divider is optional in the layout, and the first row hides it.
      if(this.divider != null) {
         if(position == 0) {
            this.divider.setVisibility(View.GONE);
         } else {
            this.divider.setVisibility(View.VISIBLE);
         }
      }

      this.titleView.setText(channel.author);
      String videoCountTxt = this.factory.resources.getQuantityString(R.plurals.video_count, channel.videoCount, Integer.valueOf(channel.videoCount));
      this.videoCountView.setText(videoCountTxt);
      // A zero or negative count hides the subscriber line instead of showing a count of 0.
      if(channel.subscriberCount > 0) {
         this.subscriberCountView.setVisibility(View.VISIBLE);
         String subscriberText = this.factory.resources.getQuantityString(R.plurals.subscriber_count, channel.subscriberCount, Integer.valueOf(channel.subscriberCount));
         this.subscriberCountView.setText(subscriberText);
      } else {
         this.subscriberCountView.setVisibility(View.GONE);
      }

      // Clearing the avatar keeps the previous item's picture from showing on a reused row while
      // the new profile loads.
      this.avatarView.setImageDrawable(null);
      // The user profile is fetched first; its thumbnail is then loaded by avatarRenderer.
      this.pendingCallback = new ChannelAvatarCallback(this, position, (byte)0);
      this.factory.dataClient.requestUserProfile(channel.userProfileUri, HandlerCallback.create(this.factory.mainHandler, this.pendingCallback));
      return this.view;
   }

   ChannelRenderer(ChannelRendererFactory factory, View view) {
      this.factory = factory;
      this.view = view;
      this.titleView = (TextView)this.view.findViewById(R.id.title);
      this.videoCountView = (TextView)this.view.findViewById(R.id.video_count);
      this.subscriberCountView = (TextView)this.view.findViewById(R.id.subscriber_count);
      this.avatarView = (ImageView)this.view.findViewById(R.id.avatar);
      this.divider = this.view.findViewById(R.id.divider);
      this.avatarRenderer = new ChannelAvatarRenderer(this, factory.context, view, R.id.avatar, factory);
   }
}
