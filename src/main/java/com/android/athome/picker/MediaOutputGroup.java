package com.android.athome.picker;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Outputs of one type that play together. The volume is the loudest member's, as last computed by
 * MediaOutputSelector.updateGroupVolume.
 */
public final class MediaOutputGroup {
    private final int type;
    private final String name;
    private final ArrayList<MediaOutput> outputs = new ArrayList<MediaOutput>();
    float volume;

    MediaOutputGroup(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public boolean contains(MediaOutput output) {
        return outputs.contains(output);
    }

    /** The live member list. */
    public Collection<MediaOutput> getMediaOutputs() {
        return outputs;
    }

    @Override
    public String toString() {
        return name;
    }
}
