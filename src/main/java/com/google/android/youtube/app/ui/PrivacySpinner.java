/*
 * A Spinner that installs a PrivacyAdapter built on itself; the static EnumMap gives each of
 * PUBLIC, UNLISTED and PRIVATE its label resource.
 */
package com.google.android.youtube.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Spinner;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * Lets the user choose who may see a video.
 */
public final class PrivacySpinner extends Spinner {

  /** What each privacy means, shown in the drop-down. */
  static final Map<Video.Privacy, Integer> privacyLabelIds =
      new EnumMap<Video.Privacy, Integer>(Video.Privacy.class);

  static {
    // An EnumMap iterates in the enum's declaration order, not the order of these puts.
    privacyLabelIds.put(Video.Privacy.PUBLIC, R.string.privacy_public_label);
    privacyLabelIds.put(Video.Privacy.UNLISTED, R.string.privacy_unlisted_label);
    privacyLabelIds.put(Video.Privacy.PRIVATE, R.string.privacy_private_label);
  }

  /**
   * Set before the adapter is made, so it already exists when PrivacyAdapter receives this
   * spinner.
   */
  final LayoutInflater inflater;

  public PrivacySpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflater = LayoutInflater.from(context);
    setAdapter(new PrivacyAdapter(this));
  }
}
