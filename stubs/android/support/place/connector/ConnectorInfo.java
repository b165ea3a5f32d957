// Stands in for the home-media broker SDK: describes a device of the place, its endpoint and its extras.
package android.support.place.connector;

import android.os.Bundle;
import android.support.place.rpc.EndpointInfo;

public final class ConnectorInfo {
    private final EndpointInfo endpointInfo;
    private final Bundle extras;

    public ConnectorInfo(EndpointInfo endpointInfo, Bundle extras) {
        this.endpointInfo = endpointInfo;
        this.extras = extras;
    }

    public EndpointInfo getEndpointInfo() {
        return endpointInfo;
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "connector " + endpointInfo;
    }
}
