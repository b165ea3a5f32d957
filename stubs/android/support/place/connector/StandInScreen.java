// Stands in for a home-media screen (a TV of the place) behind the broker: it keeps its player, volume and name, answers the player RPCs and sends its events back.
package android.support.place.connector;

import android.os.Bundle;
import android.os.Parcel;
import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.Flattenable;
import android.support.place.rpc.RpcData;

public final class StandInScreen {
    // Player state codes: 0 playing, 1 paused, 3 ended.
    private static final int PLAYING = 0;
    private static final int PAUSED = 1;
    private static final int ENDED = 3;

    final ConnectorInfo connector;
    Broker broker;
    private String name;
    private int volume = 50;
    private int state = ENDED;
    private String videoId;
    private int position;
    private String subtitleLanguage;

    /** The connector carries the protocol version under "versionInfo" and the name under "name". */
    public StandInScreen(String id, String name, int majorVersion, int minorVersion) {
        this.name = name;
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(majorVersion);
        parcel.writeInt(minorVersion);
        Bundle extras = new Bundle();
        extras.putByteArray("versionInfo", parcel.marshall());
        extras.putString("name", name);
        parcel.recycle();
        connector = new ConnectorInfo(new EndpointInfo(id), extras);
    }

    public String getVideoId() {
        return videoId;
    }

    public int getPlayerState() {
        return state;
    }

    public int getVolume() {
        return volume;
    }

    public int getPosition() {
        return position;
    }

    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    /** Renamed on the screen itself. */
    public void setName(String name) {
        this.name = name;
        RpcData event = new RpcData();
        event.putString("name", name);
        send("onScreenNameChanged", event);
    }

    /** Answers one call; null means the method is unknown. */
    RpcData onRpc(String method, RpcData args) {
        RpcData reply = new RpcData();
        if ("playYouTubeVideo".equals(method)) {
            load(args.getString("videoId"), 0);
        } else if ("requestPlay".equals(method)) {
            RpcData request = args.getFlattenable("playRequest", AS_DATA);
            load(request.getString("videoId"), request.getInteger("startPosition"));
        } else if ("play".equals(method)) {
            setState(videoId == null ? state : PLAYING);
        } else if ("pause".equals(method)) {
            setState(state == PLAYING ? PAUSED : state);
        } else if ("stop".equals(method)) {
            position = 0;
            setState(ENDED);
        } else if ("seekTo".equals(method)) {
            position = args.getInteger("time");
            RpcData event = new RpcData();
            event.putInteger("currentTime", position);
            send("onVideoProgress", event);
        } else if ("setVolume".equals(method)) {
            volume = Math.max(0, Math.min(100, args.getInteger("volume")));
            RpcData event = new RpcData();
            event.putInteger("volume", volume);
            send("onVolumeChanged", event);
        } else if ("setSubtitleTrack".equals(method)) {
            RpcData track = args.getFlattenable("subtitleTrack", AS_DATA);
            subtitleLanguage = track == null ? null : track.getString("languageCode");
            sendState();
        } else if ("getPlayerState".equals(method)) {
            reply.putFlattenable("state", playerState());
        } else if ("getVolume".equals(method)) {
            reply.putInteger("volume", volume);
        } else if ("getScreenName".equals(method)) {
            reply.putString("name", name);
        } else {
            return null;
        }
        return reply;
    }

    private void load(String videoId, int startPosition) {
        this.videoId = videoId;
        position = startPosition;
        setState(PLAYING);
    }

    private void setState(int state) {
        this.state = state;
        sendState();
    }

    private void sendState() {
        RpcData event = new RpcData();
        event.putFlattenable("state", playerState());
        send("onPlayerStateChanged", event);
    }

    private Flattenable playerState() {
        return new Flattenable() {
            @Override
            public void writeToRpcData(RpcData data) {
                data.putString("videoId", videoId);
                data.putInteger("state", state);
                data.putBoolean("subtitlesEnabled", subtitleLanguage != null);
            }
        };
    }

    private void send(String event, RpcData payload) {
        if (broker != null) {
            broker.sendEvent(connector.getEndpointInfo(), event, payload);
        }
    }

    private static final Flattenable.Creator<RpcData> AS_DATA = new Flattenable.Creator<RpcData>() {
        @Override
        public RpcData createFromRpcData(RpcData data) {
            return data;
        }
    };
}
