/*
 * Renders a check box for each item whose state outlives row reuse by keeping it in a map.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.youtube.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A check box on each row; every item starts with the default choice and keeps what the user
 * sets.
 */
final class ToggleRendererFactory extends RendererFactoryBase {

  /**
   * Items the user never toggled stay absent and fall back to selectedDefault. Entries are never
   * removed, and keys depend on the items' equals and hashCode.
   */
  final Map<Object, Boolean> choices = new HashMap<Object, Boolean>();
  final boolean selectedDefault;

  ToggleRendererFactory(Context context, boolean selectedDefault) {
    this.selectedDefault = selectedDefault;
  }

  @Override
  public ItemRenderer createRenderer(View view, ViewGroup parent) {
    final CheckBox toggle = (CheckBox) view.findViewById(R.id.toggle);
    return new ItemRenderer() {
      @Override
      public View render(int position, final Object item) {
        Boolean choice = choices.get(item);
        toggle.setChecked(choice == null ? selectedDefault : choice);
        // The listener is replaced on each render because a reused row shows another item. The
        // click stores the toggle's new checked state under the item captured here.
        toggle.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            choices.put(item, toggle.isChecked());
          }
        });
        return toggle;
      }
    };
  }
}
