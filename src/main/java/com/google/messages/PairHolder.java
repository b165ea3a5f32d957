/*
 * Pairs two optional embedded messages, primary (field 52047593) and secondary (field 52047597),
 * each with a presence flag. mergeFrom recognises them by tag, and writeTo emits the flagged ones
 * with primary first. getSerializedSize() totals them under the same flags and caches the result for getCachedSize().
 * ListContainer2 keeps instances of this class as its repeated entries.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class PairHolder extends MessageMicro {
    private LeftPart primary = null;
    private RightPart secondary = null;
    private boolean hasPrimary;
    private boolean hasSecondary;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 416380746 = 52047593 × 8 + 2 and 416380778 = 52047597 × 8 + 2. The tags differ
                // by 32 because the field numbers differ by 4.
                case 416380746:
                    LeftPart leftPart = new LeftPart();
                    input.readMessage(leftPart);
                    if (leftPart != null) {
                        this.hasPrimary = true;
                        this.primary = leftPart;
                        break;
                    }
                    throw new NullPointerException();
                case 416380778:
                    RightPart rightPart = new RightPart();
                    input.readMessage(rightPart);
                    if (rightPart != null) {
                        this.hasSecondary = true;
                        this.secondary = rightPart;
                        break;
                    }
                    throw new NullPointerException();
                // Other tags go to input.skipField. True continues the loop; false ends the merge with
                // whatever pair members were read.
                default:
                    if (input.skipField(tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        // Written in ascending field order, matching the terms in getSerializedSize().
        if (this.hasPrimary) {
            codedOutputStreamMicro.writeMessage(52047593, this.primary);
        }
        if (this.hasSecondary) {
            codedOutputStreamMicro.writeMessage(52047597, this.secondary);
        }
    }

    // Cached serialized size, computed on first use.
    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        // With neither flag set the size is 0. The first term assigns rather than adds, which is
        // the same since i starts at 0.
        int i = 0;
        if (this.hasPrimary) {
            i = (CodedOutputStreamMicro.computeMessageSize(52047593, this.primary) + 0);
        }
        if (this.hasSecondary) {
            i += CodedOutputStreamMicro.computeMessageSize(52047597, this.secondary);
        }
        this.cachedSize = i;
        return i;
    }
}
