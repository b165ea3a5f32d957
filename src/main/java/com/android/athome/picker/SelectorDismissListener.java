/*
 * Click handler that closes the picker through the selector's dismissSelector, whichever view was
 * clicked.
 */
package com.android.athome.picker;

import android.view.View;

final class SelectorDismissListener
    implements View.OnClickListener
{
    final MediaOutputSelector selector;

    SelectorDismissListener(MediaOutputSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public final void onClick(View view)
    {
        selector.dismissSelector();
    }
}
