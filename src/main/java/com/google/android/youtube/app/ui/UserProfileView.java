/*
 * Shows the owner of a video, with avatar, name, subscriber count and a subscribe button, and
 * keeps the button in step with the subscription state. bindVideo resets the views to a loading
 * state, creates a fresh SubscribeHelper and requests the owner's profile. UserProfileCallback and
 * UserThumbnailCallback then fill in the profile, the count and the avatar. A tap on the button
 * toggles the subscription, and the helper reports each status through
 * onSubscriptionStatusChanged. That method redraws the button and tells the optional channel
 * listener about changes the user started. Other taps on the root open the channel through
 * ChannelClickListener. bindVideo must run before the button is tapped, because the helper is
 * created there.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.utils.ViewUtils;
import com.google.android.youtube.R;
import com.google.android.youtube.app.AppNavigator;

public final class UserProfileView
  implements View.OnClickListener, SubscriptionStatusListener
{
  private final Activity activity;
  private final UserAuthorizer authorizer;
  private final ImageView subscribedIcon;
  private final float disabledAlpha;
  private final Analytics mAnalytics;
  /**
   * Replaced on every bindVideo and package-visible so UserProfileCallback can give it the loaded
   * channel.
   */
  SubscribeHelper mSubscribeHelper;
  private final ImageView mSubscribeIcon;
  private final ErrorHelper errorHelper;
  private final TextView ownerName;
  final Resources resources;
  private final View root;
  private final ProgressBar subscribeIndeterminate;
  private final View subscribeLinearLayout;
  private final TextView subscribeTextView;
  private final ChannelActionListener channelActions;
  /**
   * Set by bindVideo and read at click time by ChannelClickListener; it stays null until the first
   * bind.
   */
  Video video;
  /**
   * True from a button tap until the next SUBSCRIBED or NOT_SUBSCRIBED status, and marks that
   * status as user-initiated.
   */
  private boolean subscribing;
  /**
   * Filled in by UserProfileCallback.onResult. Its uri is reported when the user unsubscribes.
   */
  UserProfile userProfile;
  final ImageView thumbnail;
  final ImageClient thumbnailLoader;
  final TextView subscriberCount;
  private final AsyncCallback profileCallback;
  private final GDataClient userProfileClient;
  final AsyncCallback thumbnailCallback;

  public UserProfileView(Activity activity, UserAuthorizer userAuthorizer, GDataClient userProfileClient, ImageClient thumbnailLoader, Analytics analytics, AppNavigator appNavigator, ErrorHelper errorHelper, ChannelActionListener channelActions, View root)
  {
    this.activity = Preconditions.checkNotNull(activity);
    this.authorizer = Preconditions.checkNotNull(userAuthorizer);
    this.userProfileClient = Preconditions.checkNotNull(userProfileClient);
    this.thumbnailLoader = Preconditions.checkNotNull(thumbnailLoader);
    // The only dependency not null-checked; onSubscriptionStatusChanged tests it before each use.
    this.channelActions = channelActions;
    this.mAnalytics = Preconditions.checkNotNull(analytics);
    // The navigator is only checked here; it is kept solely inside the ChannelClickListener
    // attached below.
    Preconditions.checkNotNull(appNavigator);
    this.errorHelper = Preconditions.checkNotNull(errorHelper);
    this.resources = activity.getResources();
    this.thumbnail = ((ImageView)root.findViewById(R.id.channel_thumbnail));
    this.ownerName = ((TextView)root.findViewById(R.id.channel_name));
    this.subscriberCount = ((TextView)root.findViewById(R.id.subscriber_count));
    this.subscribeLinearLayout = root.findViewById(R.id.subscribe_button);
    this.subscribeTextView = ((TextView)root.findViewById(R.id.subscribe_text));
    this.subscribeTextView.setTransformationMethod(new TextTransformation(activity));
    this.subscribeIndeterminate = ((ProgressBar)root.findViewById(R.id.subscribe_progress));
    this.subscribeLinearLayout.setOnClickListener(this);
    this.mSubscribeIcon = ((ImageView)root.findViewById(R.id.subscribe_icon));
    this.subscribedIcon = ((ImageView)root.findViewById(R.id.subscribed_icon));
    this.root = root;
    this.root.setOnClickListener(new ChannelClickListener(this, analytics, appNavigator));
    // Both callbacks are built once here and reused by every later bindVideo.
    this.profileCallback = ActivityCallbacks.wrap(activity, new UserProfileCallback(this));
    this.thumbnailCallback = ActivityCallbacks.wrap(activity, new UserThumbnailCallback(this));
    // getFraction with base 1 turns a fraction resource into a plain factor, so a value written as
    // 50% yields 0.5. It becomes the button's alpha when the helper reports subscriptions
    // unavailable.
    this.disabledAlpha = this.resources.getFraction(R.fraction.disabled_alpha, 1, 1);
  }

  public final void bindVideo(Video video)
  {
    this.video = video;
    // Clearing the image keeps the previous owner's avatar from showing while the new profile
    // loads.
    this.thumbnail.setImageDrawable(null);
    this.ownerName.setText(video.ownerDisplayName);
    this.subscribeLinearLayout.setVisibility(View.VISIBLE);
    this.subscriberCount.setVisibility(View.VISIBLE);
    this.mSubscribeIcon.setVisibility(View.GONE);
    this.subscribedIcon.setVisibility(View.GONE);
    // INVISIBLE, unlike GONE, keeps the text's layout space while the spinner shows.
    this.subscribeTextView.setVisibility(View.INVISIBLE);
    this.subscribeIndeterminate.setVisibility(View.VISIBLE);
    // Each bound video gets a new helper with this view as its status listener. The helper's
    // channel is set only once the profile arrives.
    this.mSubscribeHelper = new SubscribeHelper(this.activity, this.mAnalytics, this.authorizer, this.userProfileClient, this.errorHelper, this);
    this.mSubscribeHelper.setAnalyticsSource("Watch");
    // The profile is requested by the video's owner, and the result arrives in UserProfileCallback
    // through profileCallback.
    this.userProfileClient.requestUserProfile(video.owner, this.profileCallback);
  }

  @Override
  public final void onClick(View view)
  {
    // Marks the tap so the next final status counts as user-initiated, then lets the helper flip
    // the subscription.
    if (view == this.subscribeLinearLayout)
    {
      this.subscribing = true;
      this.mSubscribeHelper.toggleSubscription();
    }
  }

  @Override
  public final void onSubscriptionStatusChanged(SubscribeHelper.SubscriptionStatus status)
  {
    // Only a finished subscribe or unsubscribe started by a click here is reported to the channel actions.
    boolean userInitiated;
    if ((status != SubscribeHelper.SubscriptionStatus.SUBSCRIBED) && (status != SubscribeHelper.SubscriptionStatus.NOT_SUBSCRIBED))
    {
      userInitiated = false;
    }
    else
    {
      // The flag is read and cleared together, so only the first final status after a tap counts.
      // For example, tap, then WORKING (flag kept), then SUBSCRIBED (reported, flag cleared).
      userInitiated = this.subscribing;
      this.subscribing = false;
    }
    // The button is drawn from the helper's current status, while the status argument only decides
    // what is reported below.
    SubscribeHelper.SubscriptionStatus subscriptionStatus = this.mSubscribeHelper.getStatus();
    float alpha;
    // The button is fully opaque when the helper is available and dimmed to disabledAlpha
    // otherwise, in both the subscribed and unsubscribed states.
    if (this.mSubscribeHelper.isAvailable())
      alpha = 1.0F;
    else
      alpha = this.disabledAlpha;
    switch (subscriptionStatus)
    {
    case SUBSCRIBED:
      this.subscribeLinearLayout.setClickable(true);
      ViewUtils.setAlpha(this.subscribeLinearLayout, alpha);
      this.subscribeTextView.setText(R.string.subscribed);
      this.subscribeTextView.setTextColor(this.resources.getColor(R.color.subscribed_text));
      this.subscribeTextView.setVisibility(View.VISIBLE);
      this.mSubscribeIcon.setVisibility(View.GONE);
      this.subscribedIcon.setVisibility(View.VISIBLE);
      this.subscribeIndeterminate.setVisibility(View.GONE);
      break;
    case NOT_SUBSCRIBED:
    // ERROR draws the same clickable Subscribe state as NOT_SUBSCRIBED.
    case ERROR:
      this.subscribeLinearLayout.setClickable(true);
      ViewUtils.setAlpha(this.subscribeLinearLayout, alpha);
      this.subscribeTextView.setText(R.string.subscribe);
      this.subscribeTextView.setTextColor(this.resources.getColor(R.color.subscribe_text));
      this.subscribeTextView.setVisibility(View.VISIBLE);
      this.mSubscribeIcon.setVisibility(View.VISIBLE);
      this.subscribedIcon.setVisibility(View.GONE);
      this.subscribeIndeterminate.setVisibility(View.GONE);
      break;
    case WORKING:
      // While WORKING, the button ignores taps and stays fully opaque, with both icons hidden and
      // the spinner shown. The text is left as it was.
      this.subscribeLinearLayout.setClickable(false);
      ViewUtils.setAlpha(this.subscribeLinearLayout, 1.0F);
      this.mSubscribeIcon.setVisibility(View.GONE);
      this.subscribedIcon.setVisibility(View.GONE);
      this.subscribeIndeterminate.setVisibility(View.VISIBLE);
      break;
    default:
      break;
    }
    // Reports go out only for final statuses started by a tap, and only when a channel listener
    // exists. A subscribe reports the helper's subscription URI; an unsubscribe reports the
    // profile's uri.
    if ((status != SubscribeHelper.SubscriptionStatus.WORKING) && (userInitiated) && (this.channelActions != null))
    {
      if (status == SubscribeHelper.SubscriptionStatus.SUBSCRIBED)
        this.channelActions.onSubscriptionChanged(this.mSubscribeHelper.getSubscriptionUri());
      else if (status == SubscribeHelper.SubscriptionStatus.NOT_SUBSCRIBED)
        this.channelActions.onSubscriptionChanged(this.userProfile.uri);
    }
  }
}
