/*
 * Finds the icon and name views of a privacy row by id in the container once, and binds a Privacy
 * value to them.
 */
package com.google.android.youtube.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.model.Video.Privacy;
import com.google.android.youtube.R;

class PrivacyViewHolder {

  final PrivacyAdapter adapter;
  public ImageView icon;
  public TextView text;

  public PrivacyViewHolder(PrivacyAdapter parentAdapter, View container) {
    this.adapter = parentAdapter;
    // findViewById returns null when the layout lacks the id, so both views are optional and each
    // is checked in bindPrivacy.
    this.icon = (ImageView) container.findViewById(R.id.privacy_icon);
    this.text = (TextView) container.findViewById(R.id.privacy_name);
  }

  public void bindPrivacy(Privacy privacy) {
    if (icon != null) {
      // Only PRIVATE gets ic_private; every other value shows ic_not_private.
      if (privacy == Privacy.PRIVATE) {
        icon.setImageResource(R.drawable.ic_private);
      } else {
        icon.setImageResource(R.drawable.ic_not_private);
      }
    }

    if (text != null) {
      // nameId is passed as a string resource id.
      text.setText(privacy.nameId);
    }

  }

}
