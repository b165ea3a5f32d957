// Stands in for the home-media broker SDK: the address of one device endpoint in a place.
package android.support.place.rpc;

public final class EndpointInfo {
    private final String id;

    public EndpointInfo(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EndpointInfo && id.equals(((EndpointInfo) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
