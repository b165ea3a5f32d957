/*
 * Holds two repeated embedded-message lists: records under field 1 and entries under field 2.
 * mergeFrom appends to whichever list the tag names. writeTo emits all records and then all
 * entries, and getSerializedSize() adds up both lists and caches the total for getCachedSize(). Neither list has a presence
 * flag, and an empty list contributes nothing.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListContainer2 extends MessageMicro {
    /**
     * Both lists start as the shared immutable empty list and are replaced by an ArrayList just
     * before their first add.
     */
    private List<DetailedRecord2> records = Collections.emptyList();
    private List<PairHolder> entries = Collections.emptyList();
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 = (1 << 3) | 2 and tag 18 = (2 << 3) | 2, matching the field numbers
                // writeTo uses. Records and entries may arrive interleaved, but each list keeps
                // its own arrival order.
                case 10:
                    DetailedRecord2 detailedRecord2 = new DetailedRecord2();
                    input.readMessage(detailedRecord2);
                    if (detailedRecord2 != null) {
                        if (this.records.isEmpty()) {
                            this.records = new ArrayList();
                        }
                        this.records.add(detailedRecord2);
                        break;
                    }
                    throw new NullPointerException();
                case 18:
                    PairHolder pairHolder = new PairHolder();
                    input.readMessage(pairHolder);
                    if (pairHolder != null) {
                        if (this.entries.isEmpty()) {
                            this.entries = new ArrayList();
                        }
                        this.entries.add(pairHolder);
                        break;
                    }
                    throw new NullPointerException();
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
        // All records are written before any entry, so interleaved input comes back grouped by
        // field.
        for (DetailedRecord2 record : this.records) {
            codedOutputStreamMicro.writeMessage(1, record);
        }
        for (PairHolder entry : this.entries) {
            codedOutputStreamMicro.writeMessage(2, entry);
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
        int i = 0;
        // Records and entries are summed into separate totals and added at the end. With both
        // lists empty, the cached size is 0.
        int recordsSize = 0;
        for (DetailedRecord2 record : this.records) {
            recordsSize = CodedOutputStreamMicro.computeMessageSize(1, record) + recordsSize;
        }
        for (PairHolder entry : this.entries) {
            i = CodedOutputStreamMicro.computeMessageSize(2, entry) + i;
        }
        this.cachedSize = recordsSize + i;
        return this.cachedSize;
    }
}
