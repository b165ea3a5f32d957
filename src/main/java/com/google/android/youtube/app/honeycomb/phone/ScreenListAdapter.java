/*
 * Builds the rows of the screen management list from ScreenItem entries, and the base ArrayAdapter
 * fills each row's text from the item's screen name. Each row's remove control is tagged with its
 * YouTubeTvScreen. The control is shown and given the shared click listener only for screens that
 * have no device.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.android.youtube.R;

final class ScreenListAdapter extends ArrayAdapter
{

    private ScreenListAdapter(ScreenManagementActivity activity, Context context, int resource, int textViewResourceId, android.view.View.OnClickListener listener)
    {
        super(context, resource, textViewResourceId);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    ScreenListAdapter(ScreenManagementActivity activity, Context context, int resource, int textViewResourceId, android.view.View.OnClickListener listener, byte byte0)
    {
        this(activity, context, resource, textViewResourceId, listener);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        view = super.getView(position, view, parent);
        View removeView = view.findViewById(R.id.remove_screen);
        ScreenItem item = (ScreenItem)getItem(position);
        // Set on every row, hidden ones included, so a recycled view never keeps the screen of a
        // previous row.
        removeView.setTag(item.screen);
        // Screens backed by a device cannot be removed from here
        if (item.screen.hasDevice())
        {
            removeView.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the control's space in the row.
            return view;
        } else
        {
            removeView.setVisibility(View.VISIBLE);
            // The same listener instance is set on every removable row.
            removeView.setOnClickListener(listener);
            // Visibility is reset to VISIBLE because a recycled row may have hidden it.
            return view;
        }
    }

    private final View.OnClickListener listener;
    final ScreenManagementActivity activity;
}
