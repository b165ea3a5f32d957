// Stand-in for the protobuf-micro runtime: immutable bytes field value, held as a protobuf-java ByteString.
package com.google.protobuf.micro;

import com.google.protobuf.ByteString;

public final class ByteStringMicro {

    public static final ByteStringMicro EMPTY = new ByteStringMicro(ByteString.EMPTY);

    final ByteString bytes;

    ByteStringMicro(ByteString bytes) {
        this.bytes = bytes;
    }
}
