/*
 * Maps a flat row position to a section and a row within it. sectionAt walks the sections
 * subtracting their counts, sectionStart sums the counts before a section, and each per-row call
 * is forwarded with the local position. Counts are read live, so hidden sections, which report
 * zero rows, take up no positions. The view types collected in the constructor fix the type
 * numbering for the adapter's lifetime.
 */
package com.google.android.apps.youtube.core.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its sections one after another. A change in any section is passed on to this adapter's
 * observers; each distinct {@link ViewType} of the sections gets its own view type number.
 */
public class CompositeAdapter extends AdapterSection {

  private final AdapterSection[] sections;
  private final List viewTypes;

  public CompositeAdapter(AdapterSection... sections) {
    super(DEFAULT_VIEW_TYPE);
    this.sections = sections;
    viewTypes = new ArrayList();
    DataSetObserver observer = new DataSetObserver() {
      @Override
      public void onChanged() {
        notifyDataSetChanged();
      }

      @Override
      public void onInvalidated() {
        notifyDataSetInvalidated();
      }
    };
    for (AdapterSection section : sections) {
      section.addViewTypes(viewTypes);
      section.registerDataSetObserver(observer);
    }
  }

  @Override
  protected int getRowCount() {
    int count = 0;
    for (AdapterSection section : sections) {
      count += section.getCount();
    }
    return count;
  }

  /**
   * Index of the section holding the row.
   */
  private int sectionAt(int position) {
    // Example: with counts 2, 0, 3 and position 2, 2 >= 2 gives position 0 and section 1; 0 >= 0
    // gives section 2; 0 < 3 stops there. The position must be below getRowCount().
    int section = 0;
    while (position >= sections[section].getCount()) {
      position -= sections[section].getCount();
      section++;
    }
    return section;
  }

  /**
   * Row of the first row of the section.
   */
  private int sectionStart(int section) {
    int start = 0;
    for (int j = 0; j < section; j++) {
      start += sections[j].getCount();
    }
    return start;
  }

  @Override
  public Object getItem(int position) {
    int section = sectionAt(position);
    return sections[section].getItem(position - sectionStart(section));
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int section = sectionAt(position);
    return sections[section].getView(position - sectionStart(section), convertView, parent);
  }

  @Override
  public ViewType getViewType(int position) {
    int section = sectionAt(position);
    return sections[section].getViewType(position - sectionStart(section));
  }

  @Override
  public boolean isSelectable(int position) {
    int section = sectionAt(position);
    return sections[section].isSelectable(position - sectionStart(section));
  }

  @Override
  protected void addViewTypes(List types) {
    for (Object viewType : viewTypes) {
      if (!types.contains(viewType)) {
        types.add(viewType);
      }
    }
  }

  @Override
  public int getViewTypeCount() {
    // Android requires at least one view type, so an adapter without sections still reports one.
    return Math.max(1, viewTypes.size());
  }

  @Override
  public int getItemViewType(int position) {
    // The index in viewTypes is the number Android recycles by, so rows of the same ViewType
    // instance share convert views; a type not collected at construction gives -1.
    return viewTypes.indexOf(getViewType(position));
  }
}
