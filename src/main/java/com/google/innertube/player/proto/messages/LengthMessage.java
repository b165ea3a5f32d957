/*
 * Reads and writes a one-field protobuf message holding a 64-bit varint. A has-flag records
 * whether the field was parsed. writeTo and getSerializedSize both use that flag.
 */
package com.google.innertube.player.proto.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * A video length in seconds, field 1.
 */
public final class LengthMessage extends MessageMicro {
    private boolean hasValue;
    private long value = 0L;

    /**
     * Returns 0 when the field is absent, since no has-accessor is exposed.
     */
    public long getValue() {
        return value;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                // Tag 8 is field 1 with wire type 0 (varint); a repeat overwrites the earlier
                // value.
                hasValue = true;
                value = input.readInt64();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasValue) {
            output.writeInt64(1, value);
        }
    }

    @Override
    public int getSerializedSize() {
        // Must agree with writeTo, because an enclosing message uses this size as the length
        // prefix.
        return hasValue ? CodedOutputStreamMicro.computeInt64Size(1, value) : 0;
    }
}
