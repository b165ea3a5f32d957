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
    int i = 0;
    while (position >= sections[i].getCount()) {
      position -= sections[i].getCount();
      i++;
    }
    return i;
  }

  /**
   * Row of the first row of section i.
   */
  private int sectionStart(int i) {
    int start = 0;
    for (int j = 0; j < i; j++) {
      start += sections[j].getCount();
    }
    return start;
  }

  @Override
  public Object getItem(int position) {
    int i = sectionAt(position);
    return sections[i].getItem(position - sectionStart(i));
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    int i = sectionAt(position);
    return sections[i].getView(position - sectionStart(i), convertView, parent);
  }

  @Override
  public ViewType getViewType(int position) {
    int i = sectionAt(position);
    return sections[i].getViewType(position - sectionStart(i));
  }

  @Override
  public boolean isSelectable(int position) {
    int i = sectionAt(position);
    return sections[i].isSelectable(position - sectionStart(i));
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
    return Math.max(1, viewTypes.size());
  }

  @Override
  public int getItemViewType(int position) {
    return viewTypes.indexOf(getViewType(position));
  }
}
