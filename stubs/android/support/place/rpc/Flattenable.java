// Stands in for the home-media broker SDK: a value that is written into an RpcData.
package android.support.place.rpc;

public interface Flattenable {
    void writeToRpcData(RpcData data);

    interface Creator<T> {
        T createFromRpcData(RpcData data);
    }
}
