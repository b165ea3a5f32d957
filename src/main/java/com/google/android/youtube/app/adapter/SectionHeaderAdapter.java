/*
 * Supplies one fixed, inflated title view as a section of a composite list, and keeps it visible
 * only while the CompositeAdapter it heads reports more than zero rows.
 */
package com.google.android.youtube.app.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.youtube.core.adapter.AdapterSection;
import com.google.android.apps.youtube.core.adapter.CompositeAdapter;
import com.google.android.apps.youtube.core.adapter.ViewType;
import com.google.android.youtube.R;
import com.google.android.youtube.app.ui.RetryListener;

/**
 * The title row of a section, shown only while the section has rows.
 */
public final class SectionHeaderAdapter extends AdapterSection {

  private final View view;

  public SectionHeaderAdapter(Activity activity, ViewType viewType, String title, int layout,
      final CompositeAdapter section, RetryListener retryListener) {
    super(viewType);
    view = activity.getLayoutInflater().inflate(layout, null);
    ((TextView) view.findViewById(R.id.title)).setText(title);
    // Visibility is set once from the current count, because the observer below fires only on
    // later changes.
    setVisible(section.getCount() > 0);
    section.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        setVisible(section.getCount() > 0);
      }
    });
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // The same view is returned for every position and convertView is ignored, so each position of
    // this section shows that one view.
    return view;
  }
}
