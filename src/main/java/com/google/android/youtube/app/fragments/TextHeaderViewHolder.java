package com.google.android.youtube.app.fragments;

import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ViewSource;
import com.google.android.youtube.app.ui.TextTransformation;

/**
 * Fixed header row whose text is a string resource id, set once at construction.
 */
final class TextHeaderViewHolder implements ViewSource {
  final GuideFragment fragment;
  private final View view;

  @Override
  public final boolean isEmpty() {
    return false;
  }

  public TextHeaderViewHolder(GuideFragment paramGuideFragment, int paramInt) {
    this.fragment = paramGuideFragment;
    this.view = paramGuideFragment.inflater.inflate(R.layout.guide_header_item, null);
    TextView localTextView = (TextView)this.view.findViewById(R.id.title);
    localTextView.setText(paramInt);
    localTextView.setTransformationMethod(new TextTransformation(paramGuideFragment.navigator));
  }

  @Override
  public final View getViewAt(int paramInt) {
    return this.view;
  }
}
