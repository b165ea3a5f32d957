package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Holds an optional LeftPart and an optional RightPart and converts them to and from protobuf wire
 * format under the same two field numbers that ValuePair uses. mergeFrom records each part with
 * its flag, keeping the last one seen. writeTo and getSerializedSize emit flagged parts, left then
 * right, and getCachedSize returns the total last stored by getSerializedSize.
 */
public final class ValueRecord extends MessageMicro {
    private boolean hasLeft;
    private boolean hasRight;
    private LeftPart left = null;
    private RightPart right = null;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // 416380746 = 52047593 * 8 + 2; 416380778 = 52047597 * 8 + 2.
                case 416380746:
                    LeftPart leftPart = new LeftPart();
                    input.readMessage(leftPart);
                    if (leftPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasLeft = true;
                    this.left = leftPart;
                    continue;
                case 416380778:
                    RightPart rightPart = new RightPart();
                    input.readMessage(rightPart);
                    if (rightPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasRight = true;
                    // A second right part overwrites the first.
                    this.right = rightPart;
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
        // Nested length prefixes come from cached sizes, so getSerializedSize should be called
        // before writeTo.
        if (this.hasLeft) {
            codedOutputStreamMicro.writeMessage(52047593, this.left);
        }
        if (this.hasRight) {
            codedOutputStreamMicro.writeMessage(52047597, this.right);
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
        if (this.hasLeft) {
            i = 0 + CodedOutputStreamMicro.computeMessageSize(52047593, this.left);
        }
        if (this.hasRight) {
            // The tag needs 5 varint bytes. A right part with a 1-byte body adds 5 + 1 + 1 = 7.
            i += CodedOutputStreamMicro.computeMessageSize(52047597, this.right);
        }
        this.cachedSize = i;
        return i;
    }
}
