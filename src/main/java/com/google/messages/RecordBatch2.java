/*
 * Holds an optional Header and an ordered list of EntryRecord messages and converts them to and
 * from the protobuf wire format. mergeFrom reads tagged fields until the input ends, setting the
 * header and its flag or appending entries in arrival order. writeTo and getSerializedSize visit
 * the same fields in the same order under the same conditions, so the size computed matches the
 * bytes written. getSerializedSize stores its total in cachedSize, and getCachedSize returns that
 * stored value for as long as it is non-negative.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBatch2 extends MessageMicro {
    private boolean hasHeader;
    private Header header = null;
    /**
     * Starts as the shared immutable empty list. mergeFrom swaps in an ArrayList before the first
     * add, because adding to the empty list would throw UnsupportedOperationException.
     */
    private List entries = Collections.emptyList();
    /**
     * -1 marks "not yet computed"; any value of zero or more is returned as-is by getCachedSize.
     */
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1 with wire type 2 (length-delimited), because (1 << 3) | 2 = 10; 18
            // is field 2 the same way. readTag yields 0 once the input is exhausted, which ends
            // the loop.
            switch (tag) {
                case 0:
                    break;
                case 10:
                    Header header = new Header();
                    input.readMessage(header);
                    if (header == null) {
                        throw new NullPointerException();
                    }
                    this.hasHeader = true;
                    // A second header in the input replaces the first one; the two are not merged.
                    this.header = header;
                    continue;
                case 18:
                    EntryRecord entryRecord = new EntryRecord();
                    input.readMessage(entryRecord);
                    if (entryRecord == null) {
                        throw new NullPointerException();
                    }
                    if (this.entries.isEmpty()) {
                        this.entries = new ArrayList();
                    }
                    this.entries.add(entryRecord);
                    continue;
                default:
                    // Unknown tags are skipped so that newer senders still parse. skipField
                    // returns false on an end-group tag, which stops this message just as tag 0
                    // does.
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
        if (this.hasHeader) {
            codedOutputStreamMicro.writeMessage(1, this.header);
        }
        for (EntryRecord entryRecord : (List<EntryRecord>) this.entries) {
            codedOutputStreamMicro.writeMessage(2, entryRecord);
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
        if (this.hasHeader) {
            // Field 1 needs one tag byte, so a header whose body is 5 bytes costs 1 + 1 (length
            // varint) + 5 = 7 bytes.
            i = CodedOutputStreamMicro.computeMessageSize(1, this.header) + 0;
        }
        for (EntryRecord entryRecord : (List<EntryRecord>) this.entries) {
            i += CodedOutputStreamMicro.computeMessageSize(2, entryRecord);
        }
        this.cachedSize = i;
        return i;
    }
}
