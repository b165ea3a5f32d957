/*
 * On click, resets the type-2 view mode to 0, removes the type-2 output adapter, then has the
 * selector redraw its views.
 */
package com.android.athome.picker;

import android.view.View;

final class ClearGroupListener
    implements View.OnClickListener
{
    final MediaOutputSelector selector;

    ClearGroupListener(MediaOutputSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public final void onClick(View view)
    {
        selector.viewModes.put(2, 0);
        selector.outputAdapters.remove(Integer.valueOf(2));
        selector.updateViews();
    }
}
