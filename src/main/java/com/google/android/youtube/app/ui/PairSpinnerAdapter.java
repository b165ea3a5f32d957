/*
 * Adapts a list of android.util.Pair entries to a spinner, showing each pair's second value as
 * text; FilterSpinnerController hands it the same list it reads selections from.
 */
package com.google.android.youtube.app.ui;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

final class PairSpinnerAdapter extends BaseAdapter {
  private final LayoutInflater inflater;
  private final List items;

  public PairSpinnerAdapter(LayoutInflater inflater, List items) {
    this.inflater = inflater;
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the label, not the value, so callers wanting the enum must read the pair from the
    // list itself.
    return ((Pair) items.get(position)).second;
  }

  @Override
  public long getItemId(int position) {
    // Positions double as item ids.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TextView view;
    // A recycled view is reused by casting it to TextView; otherwise simple_spinner_item is
    // inflated without attaching it to the parent.
    if (convertView != null) {
      view = (TextView) convertView;
    } else {
      view = (TextView) inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
    }
    view.setText((CharSequence) ((Pair) items.get(position)).second);
    return view;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    TextView view;
    // Same pattern as getView but with the platform drop-down layout.
    if (convertView != null) {
      view = (TextView) convertView;
    } else {
      view = (TextView) inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent,
          false);
    }
    view.setText((CharSequence) ((Pair) items.get(position)).second);
    return view;
  }
}
