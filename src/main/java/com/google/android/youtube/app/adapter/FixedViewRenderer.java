/*
 * An adapter section that always returns one view, which is given at construction and must be
 * non-null; position, convertView and parent are all ignored.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.adapter.AdapterSection;
import com.google.android.apps.youtube.core.utils.Preconditions;

public class FixedViewRenderer extends AdapterSection {
   private final View view;

   public FixedViewRenderer(View view) {
      super(DEFAULT_VIEW_TYPE);
      this.view = Preconditions.checkNotNull(view);
   }

   public final View getView() {
      return this.view;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      return this.view;
   }
}
