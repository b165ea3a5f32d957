package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Wraps a single optional ValueBlock under field 49446015 and reads or writes it in protobuf wire
 * format. mergeFrom sets the block and hasValue; writeTo and getSerializedSize act only when
 * hasValue is set, and the computed size is cached for getCachedSize.
 */
public final class SingleRef extends MessageMicro {
    private boolean hasValue;
    private ValueBlock value = null;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // 395568122 = 49446015 * 8 + 2, the length-delimited tag for that field.
                case 395568122:
                    ValueBlock valueBlock = new ValueBlock();
                    input.readMessage(valueBlock);
                    if (valueBlock == null) {
                        throw new NullPointerException();
                    }
                    this.hasValue = true;
                    // If the field appears twice, only the last block is kept.
                    this.value = valueBlock;
                    continue;
                // Unrecognised fields are dropped on read and are not written back by writeTo.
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
        if (this.hasValue) {
            codedOutputStreamMicro.writeMessage(49446015, this.value);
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
        if (this.hasValue) {
            // The tag takes 5 varint bytes, so a ValueBlock with a 3-byte body costs 5 + 1 + 3 =
            // 9. An empty block still costs 6.
            i = 0 + CodedOutputStreamMicro.computeMessageSize(49446015, this.value);
        }
        this.cachedSize = i;
        return i;
    }
}
