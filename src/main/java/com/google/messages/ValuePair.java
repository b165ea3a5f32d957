package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Holds an optional LeftPart and an optional RightPart under two adjacent high field numbers and
 * maps them to and from protobuf wire format. mergeFrom sets each part with its flag. writeTo and
 * getSerializedSize emit flagged parts, left before right, and the total is kept in cachedSize for
 * getCachedSize. ValueRecord in this package reads and writes the same field numbers and types.
 */
public final class ValuePair extends MessageMicro {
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
                // 416380746 = 52047593 * 8 + 2, and 416380778 = 52047597 * 8 + 2, both
                // length-delimited.
                case 416380746:
                    LeftPart leftPart = new LeftPart();
                    input.readMessage(leftPart);
                    if (leftPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasLeft = true;
                    // A later left part replaces an earlier one.
                    this.left = leftPart;
                    continue;
                case 416380778:
                    RightPart rightPart = new RightPart();
                    input.readMessage(rightPart);
                    if (rightPart == null) {
                        throw new NullPointerException();
                    }
                    this.hasRight = true;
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
        if (this.hasLeft) {
            // writeMessage writes the length prefix from the part's cached size. Run
            // getSerializedSize first so that the nested sizes are current.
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
            // The tag varint is 5 bytes, so a left part with a 2-byte body adds 5 + 1 + 2 = 8.
            i = 0 + CodedOutputStreamMicro.computeMessageSize(52047593, this.left);
        }
        if (this.hasRight) {
            i += CodedOutputStreamMicro.computeMessageSize(52047597, this.right);
        }
        this.cachedSize = i;
        return i;
    }
}
