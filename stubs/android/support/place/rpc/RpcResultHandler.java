// Stands in for the home-media broker SDK: receives the serialized reply of a call.
package android.support.place.rpc;

public interface RpcResultHandler {
    void onResult(byte[] reply);
}
