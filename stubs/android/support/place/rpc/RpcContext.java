// Stands in for the home-media broker SDK: the context handed along with an incoming event.
package android.support.place.rpc;

public final class RpcContext {
}
