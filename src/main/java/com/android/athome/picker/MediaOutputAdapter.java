/*
 * Backs a list of MediaOutput rows of one output type, drawn in one of three modes chosen by
 * viewMode. Mode 0 is a plain name row that highlights the selected output. Mode 1 is a group
 * member row with status text and a checkbox that shows membership in the selected group. Mode 2
 * is a volume row with a slider and a mute icon. Row clicks, slider moves and icon taps get
 * listeners that are given this adapter. The setters for mode, selection and group invalidate the
 * data set so the list redraws.
 */
package com.android.athome.picker;

import android.content.Context;
import android.graphics.drawable.LevelListDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public final class MediaOutputAdapter extends ArrayAdapter
{
    AdapterView adapterView;
    int extraCount;
    VolumeListener volumeListener;
    private MediaOutput selectedOutput;
    private MediaOutputGroup selectedGroup;
    /**
     * Selects the row layout in getView and is also reported as the item view type, so every row
     * shares one type at a time.
     */
    private int viewMode = 0;
    /**
     * Only outputs whose getType equals this value can be added.
     */
    private int viewType;
    private LayoutInflater inflater;

    public MediaOutputAdapter(Context context, int textViewResourceId, int viewType)
    {
        // The textViewResourceId argument is not passed on; getView builds every row instead of
        // ArrayAdapter's default text view.
        super(context, -1);
        this.viewType = viewType;
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final void add(Object object) {
        // A non-MediaOutput object fails the cast with ClassCastException. A type mismatch throws
        // IllegalArgumentException, for example adding a type 2 output to an adapter built with
        // viewType 1.
        MediaOutput output = (MediaOutput) object;
        if (output.getType() != viewType) {
            throw new IllegalArgumentException("Can't add Output of type " + output.getType()
                    + " to adapter of type " + viewType);
        }
        super.add(object);
    }

    @Override
    public final int getItemViewType(int position)
    {
        // Every position reports the current mode, so recycled convertViews always come from the
        // layout of that mode.
        return viewMode;
    }

    @Override
    public final int getViewTypeCount()
    {
        // There is one recycled view type per mode from 0 to 2, so viewMode must stay in that
        // range for getItemViewType to be valid.
        return 3;
    }

    public final void setViewMode(int viewMode)
    {
        this.viewMode = viewMode;
        // Invalidating makes the list rebuild its rows with the new mode's layout instead of
        // keeping rows built for the old one.
        notifyDataSetInvalidated();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;
        switch (viewMode)
        {
            case 0:
                // Mode 0 keeps no view holder and looks up the name view on every bind.
                if (convertView == null)
                {
                    convertView = inflater.inflate(PickerLayouts.outputItem, null);
                }
                // A new listener is made on each bind, so a recycled view reports its current
                // position rather than the one it was first built for.
                convertView.setOnClickListener(new OutputRowClickListener(this, convertView, position));
                MediaOutput output = (MediaOutput) getItem(position);
                TextView textView = (TextView)convertView.findViewById(PickerViewIds.outputName);
                textView.setText(output.getName());
                // Clears any highlight left from recycling before the selected row is marked
                // again.
                convertView.setBackgroundResource(0);
                // The selection is matched with equals, so a distinct MediaOutput that is equal to
                // it is also highlighted.
                if ((selectedOutput != null) && selectedOutput.equals(output)) {
                    convertView.setBackgroundResource(DrawableRes.selectedDrawableId);
                }
                view = convertView;
                Log.d("MediaOutputAdapter", "Output id: " + output.getId() + " name: " + output.getName());
                break;

            case 1:
                if (convertView == null)
                {
                    convertView = inflater.inflate(PickerLayouts.groupMemberItem, null);
                    TextView memberNameView = (TextView) convertView.findViewById(PickerViewIds.outputName);
                    ImageView iconView = (ImageView) convertView.findViewById(PickerViewIds.statusIcon);
                    TextView statusView = (TextView) convertView.findViewById(PickerViewIds.statusText);
                    CheckBox checkBox = (CheckBox) convertView.findViewById(PickerViewIds.memberCheckBox);
                    // The holder caches the four child views so later binds of a recycled row skip
                    // findViewById.
                    convertView.setTag(new GroupMemberViewHolder(memberNameView, iconView, statusView, checkBox));
                }
                GroupMemberViewHolder holder = (GroupMemberViewHolder) convertView.getTag();
                MediaOutput rowOutput = (MediaOutput) getItem(position);
                String name = rowOutput.getName();
                if (name != null) {
                    holder.nameView.setText(name);
                }
                String status = rowOutput.getStatus();
                // The status icon and text are shown only for a non-empty status; a null or empty
                // status hides both.
                if (!TextUtils.isEmpty(status)) {
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusView.setVisibility(View.VISIBLE);
                    holder.statusView.setText(status);
                } else {
                    holder.statusIcon.setVisibility(View.GONE);
                    holder.statusView.setVisibility(View.GONE);
                }
                // The box is checked only when a selected group exists and contains this output.
                boolean checked = this.selectedGroup != null && this.selectedGroup.contains(rowOutput);
                holder.checkBox.setChecked(checked);
                // The checkbox, not the whole row, gets the click handling used for mode 0 rows.
                holder.checkBox.setOnClickListener(new OutputRowClickListener(this, convertView, position));
                view = convertView;
                break;

            case 2:
            {
                if (convertView == null)
                {
                    convertView = inflater.inflate(PickerLayouts.volumeItem, null);
                    TextView nameView = (TextView) convertView.findViewById(PickerViewIds.volumeOutputName);
                    ImageView volumeIcon = (ImageView) convertView.findViewById(PickerViewIds.volumeIcon);
                    SeekBar volumeSlider = (SeekBar) convertView.findViewById(PickerViewIds.volumeSlider);
                    convertView.setTag(new VolumeViewHolder(volumeIcon, volumeSlider, nameView, null, null));
                    view = convertView;
                }
                else
                {
                    view = convertView;
                }
                VolumeViewHolder volumeHolder = (VolumeViewHolder) view.getTag();
                rowOutput = (MediaOutput) getItem(position);
                String nameText = rowOutput.getName();
                if (nameText != null)
                {
                    volumeHolder.nameView.setText(nameText);
                }
                int max = volumeHolder.volumeSlider.getMax();
                // The volume is read as a fraction of the slider's max. For example, 0.5 with max
                // 100 gives progress 50, and the int cast turns 0.257 into 25.
                int progress = (int) (rowOutput.getVolume() * (float) max);
                volumeHolder.volumeSlider.setProgress(progress);
                boolean muted = rowOutput.getIsMuted();
                // A muted output's slider is disabled but still shows its stored volume.
                volumeHolder.volumeSlider.setEnabled(!muted);
                LevelListDrawable drawable = (LevelListDrawable) volumeHolder.volumeIcon.getDrawable();
                // Level 101 shows the muted icon
                int level = muted ? 101 : volumeHolder.volumeSlider.getProgress();
                // When unmuted, the level is read back from the slider after setProgress, so it
                // matches the value the slider clamped into its range.
                drawable.setLevel(level);
                // Both listeners are rebuilt on every bind so they refer to this row's current
                // output and icon drawable.
                volumeHolder.volumeSlider.setOnSeekBarChangeListener(new OutputVolumeChangeListener(this, rowOutput, drawable));
                volumeHolder.volumeIcon.setOnClickListener(new MuteClickListener(this, drawable, volumeHolder.volumeSlider, rowOutput));
                break;
            }

            default:
                // Any mode outside 0 to 2 logs a failure and returns null.
                Log.wtf("MediaOutputAdapter", "Unsupported view mode: " + viewMode);
                view = null;
                break;
        }

        return view;
    }

    public final void setVolumeListener(VolumeListener listener)
    {
        this.volumeListener = listener;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // Drop-down rows reuse the same mode-based layouts as list rows.
        return getView(position, convertView, parent);
    }

    public final void setSelectedOutput(MediaOutput output)
    {
        selectedOutput = output;
        // Redraws so the highlight moves to the new output; null clears the highlight.
        notifyDataSetInvalidated();
    }

    public final void setSelectedGroup(MediaOutputGroup selectedGroup)
    {
        this.selectedGroup = selectedGroup;
        // Only member rows show group membership, so other modes skip the redraw.
        if (this.viewMode == 1)
        {
            notifyDataSetInvalidated();
        }
    }

    /**
     * Sets the AdapterView this adapter is shown in.
     */
    public final void setAdapterView(AdapterView adapterView)
    {
        this.adapterView = adapterView;
    }
}
