// Stands in for the home-media broker SDK: receives the events of one endpoint through the broker.
package android.support.place.connector;

import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.RpcContext;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcError;
import android.util.Log;

public class EventListener {
    final Listener listener;
    private final Broker broker;
    private EndpointInfo endpoint;

    public EventListener(Broker broker, Listener listener) {
        this.broker = broker;
        this.listener = listener;
    }

    /** Handles one event; subclasses handle theirs and pass the rest here, which drops them. */
    public byte[] process(String event, byte[] payload, RpcContext context, RpcError error) {
        Log.w("EventListener", "Unhandled event " + event);
        return null;
    }

    public void startListening(EndpointInfo endpoint) {
        this.endpoint = endpoint;
        broker.listen(endpoint, this);
    }

    public void stopListening() {
        if (endpoint != null) {
            broker.unlisten(endpoint, this);
            endpoint = null;
        }
    }

    /** Told when listening starts, when the endpoint goes away, and when it cannot be reached. */
    public static class Listener {
        public void onConnected(RpcData data) {
        }

        public void onDisconnected() {
        }

        public void onError(RpcError error) {
        }
    }
}
