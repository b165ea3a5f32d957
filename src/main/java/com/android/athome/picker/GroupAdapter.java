package com.android.athome.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Lists the groups of one output type, one name row each; a row click becomes an item click on
 * the AdapterView the groups are shown in.
 */
final class GroupAdapter extends ArrayAdapter<MediaOutputGroup> {
    final int type;
    AdapterView adapterView;
    private final LayoutInflater inflater;

    GroupAdapter(Context context, int type) {
        super(context, -1);
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(PickerLayouts.outputItem, null);
        }
        convertView.setOnClickListener(new ItemClickListener(this, convertView, position));
        ((TextView) convertView.findViewById(PickerViewIds.outputName)).setText(getItem(position).toString());
        return convertView;
    }
}
