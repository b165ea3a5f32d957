/*
 * Lists every Video.Privacy constant in declaration order for a PrivacySpinner and renders each
 * one through a holder bound to that constant. It uses the header_privacy_item layout for the
 * closed spinner and header_privacy_item_text for the drop-down.
 */
package com.google.android.youtube.app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.adapter.BaseListAdapter;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.R;

import java.util.Arrays;

final class PrivacyAdapter extends BaseListAdapter {

  final PrivacySpinner spinner;

  public PrivacyAdapter(PrivacySpinner spinner) {
    this.spinner = spinner;
    addAll((Iterable) Arrays.asList(Video.Privacy.values()));
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view;
    PrivacyViewHolder holder;
    if (convertView == null) {
      // A new view is inflated through the spinner's inflater without a parent and tagged with its
      // holder; a recycled view reuses the holder stored in its tag, so that tag must be a
      // PrivacyViewHolder.
      view = spinner.inflater.inflate(R.layout.header_privacy_item, null);
      holder = new PrivacyViewHolder(this, view);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (PrivacyViewHolder) view.getTag();
    }
    holder.bindPrivacy((Video.Privacy) getItem(position));
    return view;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    View view;
    PrivacyTextViewHolder holder;
    if (convertView == null) {
      // Drop-down rows follow the same pattern with the text layout, so a recycled drop-down view
      // must carry a PrivacyTextViewHolder in its tag.
      view = spinner.inflater.inflate(R.layout.header_privacy_item_text, null);
      holder = new PrivacyTextViewHolder(this, view);
      view.setTag(holder);
    } else {
      view = convertView;
      holder = (PrivacyTextViewHolder) view.getTag();
    }
    holder.bindPrivacy((Video.Privacy) getItem(position));
    return view;
  }
}
