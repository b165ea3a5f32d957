/*
 * Wraps a single optional TextEntry under field 1. mergeFrom stores the entry from tag 10 and sets
 * hasEntry, and writeTo emits it only when the flag is set. getSerializedSize() sizes it under the same flag and
 * caches the result for getCachedSize().
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class EntryWrapper extends MessageMicro {
    private TextEntry entry = null;
    private boolean hasEntry;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 = (1 << 3) | 2. Each occurrence builds a fresh TextEntry, so only the
                // last one is kept.
                case 10:
                    TextEntry textEntry = new TextEntry();
                    input.readMessage(textEntry);
                    if (textEntry != null) {
                        this.hasEntry = true;
                        this.entry = textEntry;
                        break;
                    }
                    throw new NullPointerException();
                // Other tags go to input.skipField. True continues; false returns with any entry already
                // read.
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
        if (this.hasEntry) {
            codedOutputStreamMicro.writeMessage(1, this.entry);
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
        // Zero when no entry is present.
        int i = 0;
        if (this.hasEntry) {
            i = (CodedOutputStreamMicro.computeMessageSize(1, this.entry) + 0);
        }
        this.cachedSize = i;
        return i;
    }
}
