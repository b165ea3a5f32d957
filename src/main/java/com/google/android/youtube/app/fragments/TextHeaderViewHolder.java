package com.google.android.youtube.app.fragments;

import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.Ids;
import com.google.android.youtube.Layouts;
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
    this.view = paramGuideFragment.inflater.inflate(Layouts.guide_header_item, null);
    TextView localTextView = (TextView)this.view.findViewById(Ids.title);
    localTextView.setText(paramInt);
    localTextView.setTransformationMethod(new TextTransformation(paramGuideFragment.navigator));
  }

  @Override
  public final View getViewAt(int paramInt) {
    return this.view;
  }
}
