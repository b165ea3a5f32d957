package com.android.athome.picker;

import android.support.place.connector.Broker;
import android.support.place.connector.ConnectorInfo;
import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcResultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reaches the outputs of the place through the broker: lists its screens, reads and sets their
 * volume (0 to 100 on the screen, 0 to 1 here; mute sends 0), and keeps the groups made in the
 * picker.
 */
final class MediaOutputController {
    /** The type of the place's receivers. */
    static final int RECEIVER_TYPE = 2;

    private final Broker broker;
    private final Map<EndpointInfo, MediaOutput> outputs = new HashMap<EndpointInfo, MediaOutput>();
    private final List<MediaOutputGroup> groups = new ArrayList<MediaOutputGroup>();
    /** Runs when a screen has answered a volume query. */
    Runnable volumeListener;

    MediaOutputController(Broker broker) {
        this.broker = broker;
    }

    /** The screens of the place; a screen seen for the first time is asked for its volume. */
    List<MediaOutput> getOutputs() {
        List<MediaOutput> result = new ArrayList<MediaOutput>();
        for (ConnectorInfo connector : broker.getConnectors()) {
            EndpointInfo endpoint = connector.getEndpointInfo();
            MediaOutput output = outputs.get(endpoint);
            if (output == null) {
                output = new MediaOutput(endpoint, connector.getExtras().getString("name"), RECEIVER_TYPE);
                outputs.put(endpoint, output);
                queryVolume(output);
            }
            result.add(output);
        }
        return result;
    }

    List<MediaOutputGroup> getGroups() {
        return groups;
    }

    void createGroup(int type, String name, GroupCallback callback) {
        MediaOutputGroup group = new MediaOutputGroup(type, name);
        groups.add(group);
        callback.onGroupAdded(group);
    }

    void updateOutput(MediaOutput output) {
        if (output.endpoint != null) {
            RpcData data = new RpcData();
            data.putInteger("volume", output.getIsMuted() ? 0 : Math.round(output.getVolume() * 100));
            broker.sendRpc(output.endpoint, "setVolume", data.serialize(), null, null);
        }
    }

    void updateGroup(MediaOutputGroup group) {
        for (MediaOutput output : group.getMediaOutputs()) {
            updateOutput(output);
        }
    }

    private void queryVolume(final MediaOutput output) {
        broker.sendRpc(output.endpoint, "getVolume", new RpcData().serialize(), new RpcResultHandler() {
            @Override
            public void onResult(byte[] reply) {
                output.setVolume(new RpcData(reply).getInteger("volume") / 100f);
                if (volumeListener != null) {
                    volumeListener.run();
                }
            }
        }, null);
    }
}
