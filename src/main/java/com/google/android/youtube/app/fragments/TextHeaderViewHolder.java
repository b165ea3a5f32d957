/*
 * A guide section header row that is inflated once with a fixed title. It returns the same view
 * for any position and never reports itself empty.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ViewSource;
import com.google.android.youtube.app.ui.TextTransformation;

final class TextHeaderViewHolder implements ViewSource {
  final GuideFragment fragment;
  private final View view;

  @Override
  public final boolean isEmpty() {
    return false;
  }

  public TextHeaderViewHolder(GuideFragment fragment, int titleRes) {
    this.fragment = fragment;
    this.view = fragment.inflater.inflate(R.layout.guide_header_item, null);
    TextView titleView = (TextView)this.view.findViewById(R.id.title);
    titleView.setText(titleRes);
    // The title shares the navigator's text transformation with the account name in
    // AccountHeaderPresenter.
    titleView.setTransformationMethod(new TextTransformation(fragment.navigator));
  }

  @Override
  public final View getViewAt(int position) {
    return this.view;
  }
}
