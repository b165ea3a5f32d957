/*
 * Holds one optional string in field 1 and reads or writes it in protobuf wire format. mergeFrom
 * stores the last string seen and sets hasName. writeTo and getSerializedSize include the string
 * only when hasName is set, and the size is cached for getCachedSize.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class NameHolder extends MessageMicro {
    private boolean hasName;
    /**
     * The default is only a placeholder; hasName alone controls serialization.
     */
    private String name = "";
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // Tag 10 is field 1 as length-delimited: (1 << 3) | 2.
                case 10:
                    String name = input.readString();
                    this.hasName = true;
                    this.name = name;
                    continue;
                default:
                    if (!input.skipField(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (this.hasName) {
            codedOutputStreamMicro.writeString(1, this.name);
        }
    }

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int i = 0;
        if (this.hasName) {
            // The size is 1 tag byte, plus the length varint, plus the UTF-8 bytes. "abc" costs 1
            // + 1 + 3 = 5, and an empty string that was read still costs 2.
            i = 0 + CodedOutputStreamMicro.computeStringSize(1, this.name);
        }
        this.cachedSize = i;
        return i;
    }
}
