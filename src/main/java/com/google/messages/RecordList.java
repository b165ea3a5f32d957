/*
 * Keeps a repeated list of ExtraPayload messages under field 1. mergeFrom appends one ExtraPayload
 * per matching tag, and writeTo emits them in the order read. getSerializedSize() adds one amount per element into
 * cachedSize, which getCachedSize() fills on first call. The list starts as the shared empty list and becomes
 * an ArrayList on the first add.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class RecordList extends MessageMicro {
    /**
     * Holds only ExtraPayload objects added by mergeFrom; writeTo and getSerializedSize() cast each element to
     * MessageMicro.
     */
    private List records;
    private int cachedSize;

    public RecordList() {
        this.records = Collections.emptyList();
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while(true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the field number writeTo and
                // getSerializedSize() use.
                case 10: {
                    ExtraPayload extraPayload = new ExtraPayload();
                    input.readMessage(extraPayload);
                    if(extraPayload == null) {
                        throw new NullPointerException();
                    }

                    // isEmpty is true only before the first add, because nothing here removes
                    // elements, so each instance replaces the immutable empty list once.
                    if(this.records.isEmpty()) {
                        this.records = new ArrayList();
                    }

                    this.records.add(extraPayload);
                    continue;
                }
                default: {
                    // Unlisted tags are handed to input.skipField(tag); a false result returns the message
                    // as read so far.
                    if(!input.skipField(tag)) {
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        Iterator iterator = this.records.iterator();
        while(iterator.hasNext()) {
            output.writeMessage(1, ((MessageMicro)iterator.next()));
        }
    }

    /**
     * Returns cachedSize, running getSerializedSize() only while it is negative.
     */
    @Override // com.google.protobuf.micro.MessageMicro
    public final int getCachedSize() {
        if(this.cachedSize < 0) {
            this.getSerializedSize();
        }

        return this.cachedSize;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final int getSerializedSize() {
        int size = 0;
        Object iterator = this.records.iterator();
        while(((Iterator)iterator).hasNext()) {
            size += CodedOutputStreamMicro.computeMessageSize(1, (MessageMicro)(((Iterator)iterator).next()));
        }

        this.cachedSize = size;
        return size;
    }
}
