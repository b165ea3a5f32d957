// Stands in for the home-media broker SDK: the broker of this machine, which carries calls to the screens of the place and their events back on the main thread.
package android.support.place.connector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.place.rpc.EndpointInfo;
import android.support.place.rpc.RpcContext;
import android.support.place.rpc.RpcData;
import android.support.place.rpc.RpcError;
import android.support.place.rpc.RpcErrorHandler;
import android.support.place.rpc.RpcResultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Broker {
    private static final Map<Context, Broker> brokers = new WeakHashMap<Context, Broker>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<EndpointInfo, StandInScreen> screens = new LinkedHashMap<EndpointInfo, StandInScreen>();
    private final Map<EndpointInfo, List<EventListener>> listeners = new HashMap<EndpointInfo, List<EventListener>>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<Runnable>();
    private boolean connected = true;

    /** The one broker of the application. */
    public static synchronized Broker get(Context context) {
        Context application = context.getApplicationContext();
        Broker broker = brokers.get(application);
        if (broker == null) {
            broker = new Broker();
            brokers.put(application, broker);
        }
        return broker;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The link to the broker drops or comes back; a drop disconnects every listener. */
    public void setConnected(boolean connected) {
        this.connected = connected;
        if (!connected) {
            for (EndpointInfo endpoint : new ArrayList<EndpointInfo>(listeners.keySet())) {
                disconnect(endpoint);
            }
        }
        notifyChanged();
    }

    /** The screens of the place, or none while the broker is not connected. */
    public List<ConnectorInfo> getConnectors() {
        List<ConnectorInfo> connectors = new ArrayList<ConnectorInfo>();
        if (connected) {
            for (StandInScreen screen : screens.values()) {
                connectors.add(screen.connector);
            }
        }
        return connectors;
    }

    /** The listener runs whenever the connection or the set of screens changes. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void addScreen(StandInScreen screen) {
        screen.broker = this;
        screens.put(screen.connector.getEndpointInfo(), screen);
        notifyChanged();
    }

    public void removeScreen(StandInScreen screen) {
        EndpointInfo endpoint = screen.connector.getEndpointInfo();
        screens.remove(endpoint);
        disconnect(endpoint);
        notifyChanged();
    }

    public void sendRpc(final EndpointInfo endpoint, final String method, final byte[] args,
            final RpcResultHandler resultHandler, final RpcErrorHandler errorHandler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                StandInScreen screen = connected ? screens.get(endpoint) : null;
                RpcData reply = screen == null ? null : screen.onRpc(method, new RpcData(args));
                if (reply == null) {
                    if (errorHandler != null) {
                        errorHandler.onError(new RpcError(method + " failed on " + endpoint));
                    }
                } else if (resultHandler != null) {
                    resultHandler.onResult(reply.serialize());
                }
            }
        });
    }

    void sendEvent(final EndpointInfo source, final String event, RpcData payload) {
        final byte[] bytes = payload.serialize();
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<EventListener> current = listeners.get(source);
                if (current != null) {
                    for (EventListener listener : new ArrayList<EventListener>(current)) {
                        listener.process(event, bytes, new RpcContext(), null);
                    }
                }
            }
        });
    }

    void listen(final EndpointInfo endpoint, final EventListener listener) {
        final boolean reachable = connected && screens.containsKey(endpoint);
        if (reachable) {
            List<EventListener> current = listeners.get(endpoint);
            if (current == null) {
                current = new ArrayList<EventListener>();
                listeners.put(endpoint, current);
            }
            current.add(listener);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!reachable) {
                    listener.listener.onError(new RpcError("Cannot reach " + endpoint));
                } else if (listeners.containsKey(endpoint) && listeners.get(endpoint).contains(listener)) {
                    listener.listener.onConnected(new RpcData());
                }
            }
        });
    }

    void unlisten(EndpointInfo endpoint, EventListener listener) {
        List<EventListener> current = listeners.get(endpoint);
        if (current != null) {
            current.remove(listener);
        }
    }

    private void disconnect(EndpointInfo endpoint) {
        final List<EventListener> lost = listeners.remove(endpoint);
        if (lost != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : lost) {
                        listener.listener.onDisconnected();
                    }
                }
            });
        }
    }

    private void notifyChanged() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Runnable listener : changeListeners) {
                    listener.run();
                }
            }
        });
    }
}
