/*
 * Describes one paired screen by its connector info and a display name, and builds controllers
 * aimed at that connector's endpoint. Two instances are equal exactly when their endpoint info is
 * equal, and hashCode uses the same value, so the name can change through setScreenName without
 * affecting equality or hashing. The receiver field is always null.
 */
package com.google.android.youtube.app.remote;

import android.support.place.connector.Broker;
import android.support.place.connector.ConnectorInfo;
import android.support.place.picker.VideoReceiver;

import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.athome.app.common.AtHomeController;

public final class PairedScreen implements RemoteScreen {
    private final ConnectorInfo connectorInfo;
    private final VideoReceiver receiver;
    private String screenName;

    public PairedScreen(ConnectorInfo connectorInfo, String screenName) {
        this.connectorInfo = Preconditions.checkNotNull(connectorInfo);
        // The name is only checked here. setScreenName accepts null afterwards.
        this.screenName = Preconditions.checkNotNull(screenName);
        this.receiver = null;
    }

    @Override
    public final String getScreenName() {
        return this.screenName;
    }

    public final void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public final ConnectorInfo getConnectorInfo() {
        return this.connectorInfo;
    }

    /**
     * Each call returns a new controller. The caller must stop any earlier one, as
     * AtHomeRemoteScreen does before replacing its controller.
     */
    public final AtHomeController createController(Broker broker) {
        return new AtHomeController(broker, this.connectorInfo.getEndpointInfo());
    }

    @Override
    public final boolean mustShowLockScreenControls() {
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        return (o == null || !(o instanceof PairedScreen)) ? false : this.connectorInfo.getEndpointInfo().equals(((PairedScreen) o).connectorInfo.getEndpointInfo());
    }

    @Override
    public final int hashCode() {
        return this.connectorInfo.getEndpointInfo().hashCode();
    }

    @Override
    public final String toString() {
        return "{connector: " + this.connectorInfo + ", name: " + this.screenName + "}";
    }
}
