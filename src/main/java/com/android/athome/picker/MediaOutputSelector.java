/*
 * The constructor wires the dialog's buttons, the group list and the controller's volume callback,
 * then calls updateViews, which rebuilds the output list and refills the group list. The state is
 * shared through viewModes, outputAdapters, selectedOutput, selectedGroup and volumeMode.
 * selectGroup and createGroup drop the type's cached adapter so that the next updateViews builds a
 * fresh one. While the type's mode is 1, selectOutput toggles members of the new group.
 * selectGroup switches to mode 2 and places the main slider at the loudest unmuted member's
 * volume. Only the controller's receiver type is ever shown.
 */
package com.android.athome.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.android.youtube.R;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.remote.PairedScreen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

/**
 * The media-output picker, shown as a dialog. It lists the place's outputs (default outputs first,
 * then by name) and their groups. A click selects one output, or one group, whose volume the main
 * slider then sets; a screen selected becomes the app's remote screen. The view mode of a type is
 * 0 for the plain list, 1 while a new group's members are picked, and 2 for the selected group's
 * members with their own volume and mute.
 */
public final class MediaOutputSelector {
    /**
     * Every map here is keyed by this one type.
     */
    private static final int TYPE = MediaOutputController.RECEIVER_TYPE;

    final Context context;
    final MediaOutputController outputController;
    /**
     * Holds the view mode of each type; a type with no entry counts as mode 0.
     */
    final HashMap<Integer, Integer> viewModes = new HashMap<Integer, Integer>();
    /** The adapter a type's list keeps until its mode changes; it is rebuilt when absent. */
    final HashMap<Integer, MediaOutputAdapter> outputAdapters = new HashMap<Integer, MediaOutputAdapter>();
    /**
     * Holds the single group adapter made in the constructor; updateViews expects it to be
     * present.
     */
    final HashMap<Integer, GroupAdapter> groupAdapters = new HashMap<Integer, GroupAdapter>();
    final ListView outputListView;
    final Drawable volumeLevelDrawable;
    /**
     * Set by a click on an output in any mode but 1, and cleared when a group is selected.
     */
    MediaOutput selectedOutput;
    /** 0 nothing to set, 1 the selected output, 2 the selected group. */
    int volumeMode;
    /**
     * The group whose members mode 1 toggles and mode 2 lists; it is set by selectGroup or when a
     * group is created.
     */
    private MediaOutputGroup selectedGroup;
    private final SeekBar volumeSlider;
    private final View clearGroupButton;
    private final Dialog dialog;

    public MediaOutputSelector(Context context) {
        this.context = context;
        this.outputController = new MediaOutputController(context);
        View view = LayoutInflater.from(context).inflate(R.layout.picker_selector, null);
        outputListView = (ListView) view.findViewById(R.id.picker_output_list);
        volumeLevelDrawable = ((ImageView) view.findViewById(R.id.picker_volume_icon)).getDrawable();
        volumeSlider = (SeekBar) view.findViewById(R.id.picker_volume_slider);
        volumeSlider.setOnSeekBarChangeListener(new VolumeChangeListener(this, (byte) 0));
        clearGroupButton = view.findViewById(R.id.picker_clear_group);
        clearGroupButton.setOnClickListener(new ClearGroupListener(this));
        view.findViewById(R.id.picker_refresh).setOnClickListener(new SelectorRefreshListener(this));
        view.findViewById(R.id.picker_done).setOnClickListener(new SelectorDismissListener(this));
        view.findViewById(R.id.picker_new_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup();
            }
        });
        ListView groupListView = (ListView) view.findViewById(R.id.picker_group_list);
        GroupAdapter groupAdapter = new GroupAdapter(context, TYPE);
        groupAdapter.adapterView = groupListView;
        // Registered before the updateViews call at the end of the constructor, which looks it up
        // by type.
        groupAdapters.put(TYPE, groupAdapter);
        groupListView.setAdapter(groupAdapter);
        groupListView.setOnItemClickListener(new MediaOutputGroupItemClickListener(this, groupAdapter));
        // A screen's volume answer arrives after the list is drawn, so the rows are redrawn to
        // show it.
        outputController.volumeListener = new Runnable() {
            @Override
            public void run() {
                updateVolumeViews();
            }
        };
        dialog = new Dialog(context);
        dialog.setContentView(view);
        // Fills both lists before the first show; nothing is selected yet, so volumeMode 0 leaves
        // the slider disabled.
        updateViews();
    }

    public void show() {
        dialog.show();
    }

    static boolean isDefaultOutput(MediaOutput output) {
        // The controller builds its local output with no endpoint, so that output's id is null.
        return output.getId() == null;
    }

    void dismissSelector() {
        dialog.dismiss();
    }

    void refresh() {
        // Dropping the cached adapter makes updateViews rebuild the list, and in modes 0 and 1 it
        // asks the controller for the current screens.
        outputAdapters.remove(TYPE);
        updateViews();
    }

    /** Shows the list of the type's mode and the groups. */
    void updateViews() {
        Integer mode = viewModes.get(TYPE);
        // A type that was never switched counts as mode 0.
        int viewMode = mode == null ? 0 : mode;
        // Mode 0 rebuilds the list on every call and never caches it. Modes 1 and 2 keep the
        // adapter they built until a caller removes it from outputAdapters.
        if (!outputAdapters.containsKey(TYPE) || viewMode == 0) {
            MediaOutputAdapter adapter = new MediaOutputAdapter(context, -1, TYPE);
            adapter.setViewMode(viewMode);
            adapter.setVolumeListener(new SelectorVolumeListener(this));
            adapter.setSelectedOutput(selectedOutput);
            adapter.setSelectedGroup(selectedGroup);
            // Mode 2 lists a copy of the group's members because fillAdapter sorts in place and
            // would otherwise reorder the live member list; the other modes list every output of
            // the type.
            fillAdapter(adapter, viewMode == 2 ? new ArrayList(selectedGroup.getMediaOutputs()) : outputsOfType(TYPE));
            adapter.setAdapterView(outputListView);
            outputListView.setAdapter(adapter);
            outputListView.setOnItemClickListener(new MediaOutputItemClickListener(this, adapter));
            if (viewMode != 0) {
                outputAdapters.put(TYPE, adapter);
            }
        }
        clearGroupButton.setVisibility(viewMode == 0 ? View.GONE : View.VISIBLE);
        GroupAdapter groupAdapter = groupAdapters.get(TYPE);
        // Groups are re-added from the controller on each call, so a group created since the last
        // call shows up.
        groupAdapter.clear();
        for (MediaOutputGroup group : outputController.getGroups()) {
            groupAdapter.add(group);
        }
        updateVolumeViews();
    }

    void updateVolumeViews() {
        // The main slider can only be used once an output (volumeMode 1) or a group (volumeMode 2)
        // is selected.
        volumeSlider.setEnabled(volumeMode != 0);
        // Redraws the current rows so that they show new volumes and selections.
        MediaOutputAdapter adapter = (MediaOutputAdapter) outputListView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The outputs a group of the adapter's type may hold. */
    ArrayList getGroupOutputs(GroupAdapter groupAdapter) {
        return outputsOfType(groupAdapter.type);
    }

    void fillAdapter(MediaOutputAdapter adapter, ArrayList outputs) {
        // Sorts the caller's list in place before copying it into the adapter.
        Collections.sort(outputs, new MediaOutputNameComparator());
        adapter.clear();
        for (Object output : outputs) {
            adapter.add(output);
        }
    }

    /** While a new group's members are picked, a click adds or removes the output; else it selects it. */
    void selectOutput(MediaOutputAdapter adapter, MediaOutput output) {
        Integer mode = viewModes.get(output.getType());
        // In mode 1 a click toggles membership: remove succeeds for a member, and otherwise the
        // output is added, so two clicks leave the group as it was.
        if (mode != null && mode == 1) {
            Collection<MediaOutput> members = selectedGroup.getMediaOutputs();
            if (!members.remove(output)) {
                members.add(output);
            }
            adapter.setSelectedGroup(selectedGroup);
            return;
        }
        selectedOutput = output;
        volumeMode = 1;
        adapter.setSelectedOutput(output);
        // Progress follows the volume, so 0.5 with a maximum of 100 gives 50; the cast drops any
        // fraction, so 0.333 gives 33.
        volumeSlider.setProgress((int) (output.getVolume() * volumeSlider.getMax()));
        updateVolumeViews();
        // Only screens found through the broker carry a connector, so selecting the local output
        // leaves the remote screen unchanged.
        if (output.connector != null) {
            ((YouTubeApplication) context.getApplicationContext()).getRemoteControlManager()
                    .setScreen(new PairedScreen(output.connector, output.getName()));
        }
    }

    void selectGroup(GroupAdapter groupAdapter, MediaOutputGroup group) {
        selectedGroup = group;
        // Clearing the single output leaves the group as the only volume target.
        selectedOutput = null;
        volumeMode = 2;
        viewModes.put(group.getType(), 2);
        // Forces updateViews to rebuild the list from the group's members.
        outputAdapters.remove(group.getType());
        updateGroupVolume(group);
        // Uses the same scaling as for an output: a group volume of 0.8 with a maximum of 100
        // gives progress 80.
        volumeSlider.setProgress((int) (group.volume * volumeSlider.getMax()));
        updateViews();
    }

    MediaOutputGroup getSelectedGroup() {
        return selectedGroup;
    }

    /** The group's volume is its loudest unmuted member's. */
    void updateGroupVolume(MediaOutputGroup group) {
        // Starts at 0, so an empty or all-muted group gets volume 0. For example, members at 0.3,
        // 0.7 (muted) and 0.5 give 0.5.
        float volume = 0;
        for (MediaOutput output : group.getMediaOutputs()) {
            if (!output.getIsMuted()) {
                volume = Math.max(volume, output.getVolume());
            }
        }
        group.volume = volume;
    }

    private void createGroup() {
        // The number comes from the count of groups already kept, so with two groups the new one
        // gets 3.
        String name = context.getString(R.string.picker_group_name, outputController.getGroups().size() + 1);
        final GroupCallback groupAdded = new GroupAddedListener(this);
        outputController.createGroup(TYPE, name, new GroupCallback() {
            @Override
            public void onGroupAdded(MediaOutputGroup group) {
                selectedGroup = group;
                // No volume target while the new group's members are still being picked.
                volumeMode = 0;
                // Drops the cached list so that the next updateViews builds one for the new
                // group's mode.
                outputAdapters.remove(group.getType());
                // The controller calls back synchronously inside createGroup, so the selection is
                // already set when GroupAddedListener runs.
                groupAdded.onGroupAdded(group);
            }
        });
    }

    private ArrayList outputsOfType(int type) {
        ArrayList<MediaOutput> outputs = new ArrayList<MediaOutput>();
        // Each call asks the controller, which also registers any screen seen for the first time
        // and queries its volume.
        for (MediaOutput output : outputController.getOutputs()) {
            if (output.getType() == type) {
                outputs.add(output);
            }
        }
        return outputs;
    }
}
