/*
 * Extends the privacy row binding with an optional title view, which shows a label looked up in
 * PrivacySpinner.privacyLabelIds.
 */
package com.google.android.youtube.app.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.apps.youtube.core.model.Video.Privacy;
import com.google.android.youtube.R;

final class PrivacyTextViewHolder extends PrivacyViewHolder {

  final PrivacyAdapter parentAdapter;
  public TextView title;

  public PrivacyTextViewHolder(PrivacyAdapter parentAdapter, View container) {
    super(parentAdapter, container);
    this.parentAdapter = parentAdapter;
    this.title = (TextView) container.findViewById(R.id.privacy_title);
  }

  @Override
  public final void bindPrivacy(Privacy privacy) {
    // The base binding runs first, so the icon and name are set before the title.
    super.bindPrivacy(privacy);

    // A layout without privacy_title leaves this field null, and then the title is skipped.
    if (title != null) {
      title.setText(PrivacySpinner.privacyLabelIds.get(privacy));
    }
  }
}
