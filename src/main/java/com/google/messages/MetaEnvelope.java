/*
 * Wraps two optional nested messages, a PrimaryBlock and a SecondaryBlock, stored under large
 * field numbers, and reads and writes them in protobuf wire format. mergeFrom fills each field
 * together with its has-flag. writeTo and getSerializedSize emit only flagged fields, primary
 * before secondary, so their byte counts agree. The last computed size is kept in cachedSize for
 * getCachedSize.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class MetaEnvelope extends MessageMicro {
    private boolean hasPrimary;
    private boolean hasSecondary;
    private PrimaryBlock primary = null;
    private SecondaryBlock secondary = null;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // Each tag is the field number times 8 plus wire type 2: 52057358 * 8 + 2 =
                // 416458866, and 52068209 * 8 + 2 = 416545674.
                case 416458866:
                    PrimaryBlock primaryBlock = new PrimaryBlock();
                    input.readMessage(primaryBlock);
                    if (primaryBlock == null) {
                        throw new NullPointerException();
                    }
                    // Only the flag makes writeTo emit the field. A repeated occurrence in the
                    // input replaces the earlier block.
                    this.hasPrimary = true;
                    this.primary = primaryBlock;
                    continue;
                case 416545674:
                    SecondaryBlock secondaryBlock = new SecondaryBlock();
                    input.readMessage(secondaryBlock);
                    if (secondaryBlock == null) {
                        throw new NullPointerException();
                    }
                    this.hasSecondary = true;
                    this.secondary = secondaryBlock;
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
        if (this.hasPrimary) {
            // writeMessage takes the length prefix from the nested block's cached size. Call
            // getSerializedSize first so that cached size is current.
            codedOutputStreamMicro.writeMessage(52057358, this.primary);
        }
        if (this.hasSecondary) {
            codedOutputStreamMicro.writeMessage(52068209, this.secondary);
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
        if (this.hasPrimary) {
            // A tag this large exceeds 2^28, so its varint takes 5 bytes. A primary body of 10
            // bytes therefore costs 5 + 1 + 10 = 16.
            i = 0 + CodedOutputStreamMicro.computeMessageSize(52057358, this.primary);
        }
        if (this.hasSecondary) {
            i += CodedOutputStreamMicro.computeMessageSize(52068209, this.secondary);
        }
        this.cachedSize = i;
        return i;
    }
}
