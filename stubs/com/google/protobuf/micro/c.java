// Stand-in for the protobuf-micro runtime: obfuscated name of a MessageMicro whose read method takes a b.
package com.google.protobuf.micro;

public abstract class c extends MessageMicro {

    public abstract c a(b input);

    // The runtime reads only through b, so every stream handed in here is one.
    @Override
    public MessageMicro a(CodedInputStreamMicro input) {
        return a((b) input);
    }
}
