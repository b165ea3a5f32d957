// Stands in for the home-media broker SDK: a failed call or a lost endpoint.
package android.support.place.rpc;

public final class RpcError {
    private final String message;

    public RpcError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
