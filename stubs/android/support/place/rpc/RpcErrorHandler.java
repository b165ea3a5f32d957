// Stands in for the home-media broker SDK: receives the error of a call.
package android.support.place.rpc;

public interface RpcErrorHandler {
    void onError(RpcError error);
}
