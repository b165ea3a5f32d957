package com.android.athome.picker;

import android.content.Context;
import android.media.AudioManager;
import android.support.place.connector.Broker;
import android.support.place.connector.ConnectorInfo;
import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcResultHandler;

import com.google.android.youtube.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reaches the outputs of the place through the broker: lists this device's own (default) output
 * and the screens, reads and sets their volume (0 to 100 on the screen, the music stream for this
 * device, 0 to 1 here; mute sends 0), and keeps the groups made in the picker.
 */
final class MediaOutputController {
    /** The type of the place's receivers. */
    static final int RECEIVER_TYPE = 2;

    private final Broker broker;
    private final AudioManager audioManager;
    private final MediaOutput localOutput;
    private final Map<EndpointInfo, MediaOutput> outputs = new HashMap<EndpointInfo, MediaOutput>();
    private final List<MediaOutputGroup> groups = new ArrayList<MediaOutputGroup>();
    /** Runs when a screen has answered a volume query. */
    Runnable volumeListener;

    MediaOutputController(Context context) {
        this.broker = Broker.get(context);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        localOutput = new MediaOutput(null, context.getString(R.string.picker_this_device), RECEIVER_TYPE);
        localOutput.setVolume((float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    /** This device, then the screens of the place; a screen seen for the first time is asked for its volume. */
    List<MediaOutput> getOutputs() {
        List<MediaOutput> result = new ArrayList<MediaOutput>();
        result.add(localOutput);
        for (ConnectorInfo connector : broker.getConnectors()) {
            EndpointInfo endpoint = connector.getEndpointInfo();
            MediaOutput output = outputs.get(endpoint);
            if (output == null) {
                output = new MediaOutput(endpoint, connector.getExtras().getString("name"), RECEIVER_TYPE);
                output.connector = connector;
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
        if (output.endpoint == null) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, output.getIsMuted() ? 0 : Math.round(output.getVolume() * max), 0);
        } else {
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
