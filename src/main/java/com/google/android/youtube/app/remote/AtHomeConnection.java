/*
 * Reduces the broker's connection and its connector list to one connection state, recomputed at
 * construction and on each broker change. Listeners are told only when the recomputed state
 * differs from the stored one, so repeated broker changes that leave the state as it was stay
 * silent.
 */
package com.google.android.youtube.app.remote;

import android.content.Context;
import android.support.place.connector.Broker;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's link to the home-media broker. It follows the broker and tells its listeners when the
 * broker goes away, and when places with screens appear or disappear.
 */
public final class AtHomeConnection {

    public enum ConnectionState {
        DISCONNECTED, CONNECTING_TO_BROKER, LOOKING_FOR_PLACES, PLACES_AVAILABLE
    }

    private final Broker broker;
    private final CopyOnWriteArrayList<AtHomeConnectionListener> listeners =
            new CopyOnWriteArrayList<AtHomeConnectionListener>();
    /**
     * Starts as CONNECTING_TO_BROKER, a value update never produces, so the update in the
     * constructor always stores a real state.
     */
    private ConnectionState connectionState = ConnectionState.CONNECTING_TO_BROKER;

    public AtHomeConnection(Context context) {
        broker = Broker.get(context);
        broker.addChangeListener(new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
        update();
    }

    private void update() {
        // Disconnected outranks everything else; a connected broker with no connectors is still
        // looking, and any connector at all means places are available.
        ConnectionState state = !broker.isConnected() ? ConnectionState.DISCONNECTED
                : broker.getConnectors().isEmpty() ? ConnectionState.LOOKING_FOR_PLACES
                : ConnectionState.PLACES_AVAILABLE;
        if (state != connectionState) {
            connectionState = state;
            for (AtHomeConnectionListener listener : listeners) {
                listener.onConnectionStateChanged(state);
            }
        }
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public Broker getBroker() {
        return broker;
    }

    public void addListener(AtHomeConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AtHomeConnectionListener listener) {
        listeners.remove(listener);
    }
}
