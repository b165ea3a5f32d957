/*
 * Builds the ad panel inside a content frame that it adds to the given ad container, not to
 * itself. The panel stacks the call-to-action image, text and accept button, then the featured
 * video image and title, then the channel image, with the spinner centred over the same frame. The
 * endScreen flag is set by showEndScreen and cleared by hidePanel and reset, and onClick reads it
 * to decide whether a tap on the panel resumes playback. The constructor ends with reset, so the
 * overlay starts empty and hidden.
 */
package com.google.android.apps.youtube.core.player.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.apps.youtube.core.Analytics;

/**
 * The ad's panel, drawn into the controller overlay's ad container (this view itself stays
 * empty, so it can take its place among the overlays): a call to action (image,
 * text and a button), the featured video (image and title) and channel image, and a buffering
 * spinner. The end screen is the panel shown once the ad is over; a tap on it plays on, and the
 * call-to-action button pauses the ad. (The analytics are not used by the panel.)
 */
public class DefaultAdOverlay extends FrameLayout implements AdOverlay, View.OnClickListener {

  /**
   * The frame put into the ad container; hiding it hides the panel and the spinner together, and
   * both show* methods make it visible again.
   */
  private final FrameLayout content;
  private final LinearLayout panel;
  private final ImageView callToActionImage;
  private final TextView callToActionText;
  private final Button acceptButton;
  private final ImageView featuredVideoImage;
  private final TextView featuredVideoTitle;
  private final ImageView featuredChannelImage;
  private final ProgressBar spinner;

  private AdOverlayListener listener;
  /**
   * True only from showEndScreen until hidePanel or reset, so taps on the panel while the ad runs
   * do nothing.
   */
  private boolean endScreen;

  public DefaultAdOverlay(Context context, Analytics analytics, ViewGroup adContainer) {
    super(context);
    panel = new LinearLayout(context);
    panel.setOrientation(LinearLayout.VERTICAL);
    // ARGB colour: black with 0xcc alpha, so the video shows faintly through the panel.
    panel.setBackgroundColor(0xcc000000);
    panel.setOnClickListener(this);
    // Each helper appends to panel, so panel must exist first, and the order of these calls is the
    // top-to-bottom order of the panel.
    callToActionImage = addImage();
    callToActionText = addText();
    acceptButton = new Button(context);
    acceptButton.setOnClickListener(this);
    panel.addView(acceptButton);
    featuredVideoImage = addImage();
    featuredVideoTitle = addText();
    featuredChannelImage = addImage();
    content = new FrameLayout(context);
    content.addView(panel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.TOP | Gravity.RIGHT));
    spinner = new ProgressBar(context);
    content.addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    // MATCH_PARENT makes the content fill the controller's ad container, which is where all of
    // this panel is drawn.
    adContainer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
    // reset passes a null button label, which also hides the accept button.
    reset();
  }

  private ImageView addImage() {
    ImageView view = new ImageView(getContext());
    panel.addView(view);
    return view;
  }

  private TextView addText() {
    TextView view = new TextView(getContext());
    view.setTextColor(0xffffffff);
    panel.addView(view);
    return view;
  }

  @Override
  public void setListener(AdOverlayListener listener) {
    this.listener = listener;
  }

  @Override
  public void setCallToActionText(String text, String acceptButton) {
    callToActionText.setText(text);
    this.acceptButton.setText(acceptButton);
    // A null label hides the button, so an ad without a call to action shows only its text.
    this.acceptButton.setVisibility(acceptButton == null ? GONE : VISIBLE);
  }

  @Override
  public void setCallToActionImage(Bitmap image) {
    callToActionImage.setImageBitmap(image);
  }

  @Override
  public void setFeaturedVideoTitle(String title) {
    featuredVideoTitle.setText(title);
  }

  @Override
  public void setFeaturedVideoImage(Bitmap image) {
    featuredVideoImage.setImageBitmap(image);
  }

  @Override
  public void setFeaturedChannelImage(Bitmap image) {
    featuredChannelImage.setImageBitmap(image);
  }

  @Override
  public void setOverlayFlag(boolean showPanel) {
    // content must be made visible too, because the panel lives inside it; with false, content
    // stays visible so the spinner can still show.
    content.setVisibility(VISIBLE);
    panel.setVisibility(showPanel ? VISIBLE : GONE);
  }

  @Override
  public void showBuffering() {
    content.setVisibility(VISIBLE);
    spinner.setVisibility(VISIBLE);
  }

  @Override
  public void hideBuffering() {
    // Leaves content visible, so an open panel stays up.
    spinner.setVisibility(GONE);
  }

  @Override
  public void showEndScreen() {
    // The flag is set here so that a later tap on the panel calls onPlay.
    endScreen = true;
    content.setVisibility(VISIBLE);
    panel.setVisibility(VISIBLE);
  }

  @Override
  public void hidePanel() {
    endScreen = false;
    // Only the panel goes; content and any spinner stay as they were.
    panel.setVisibility(GONE);
  }

  @Override
  public void hideOverlay() {
    // Hides panel and spinner at once without changing their own visibilities, so the next
    // showBuffering or setOverlayFlag shows them again as they were left.
    content.setVisibility(GONE);
  }

  @Override
  public void reset() {
    endScreen = false;
    setCallToActionText(null, null);
    callToActionImage.setImageBitmap(null);
    featuredVideoTitle.setText(null);
    featuredVideoImage.setImageBitmap(null);
    featuredChannelImage.setImageBitmap(null);
    panel.setVisibility(GONE);
    spinner.setVisibility(GONE);
    content.setVisibility(GONE);
  }

  @Override
  public void onClick(View view) {
    // Without a listener every tap is ignored.
    if (listener == null) {
      return;
    }
    // The button is checked first, so a tap on the accept button pauses even on the end screen.
    if (view == acceptButton) {
      listener.onPause();
    } else if (endScreen) {
      listener.onPlay();
    }
  }
}
