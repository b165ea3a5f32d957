/*
 * Click handler that asks the selector to refresh, whichever view was clicked.
 */
package com.android.athome.picker;

import android.view.View;

final class SelectorRefreshListener
    implements View.OnClickListener
{
	final MediaOutputSelector selector;
	
    SelectorRefreshListener(MediaOutputSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public final void onClick(View view)
    {
        selector.refresh();
    }
}
