/*
 * Keeps a repeated list of ExtraPayload messages under field 1. mergeFrom appends one ExtraPayload
 * per matching tag, and writeTo emits them in the order read. b() adds one amount per element into
 * cachedSize, which a() fills on first call. The list starts as the shared empty list and becomes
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
     * Holds only ExtraPayload objects added by mergeFrom; writeTo and b() cast each element to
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
            int tag = input.a();
            switch (tag) {
                case 0: {
                    return this;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the field number writeTo and
                // b() use.
                case 10: {
                    ExtraPayload extraPayload = new ExtraPayload();
                    input.a(extraPayload);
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
                    // Unlisted tags are handed to input.b(tag); a false result returns the message
                    // as read so far.
                    if(!input.b(tag)) {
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
            output.a(1, ((MessageMicro)iterator.next()));
        }
    }

    /**
     * Returns cachedSize, running b() only while it is negative.
     */
    @Override // com.google.protobuf.micro.MessageMicro
    public final int a() {
        if(this.cachedSize < 0) {
            this.b();
        }

        return this.cachedSize;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final int b() {
        int size = 0;
        Object iterator = this.records.iterator();
        while(((Iterator)iterator).hasNext()) {
            size += CodedOutputStreamMicro.b(1, (MessageMicro)(((Iterator)iterator).next()));
        }

        this.cachedSize = size;
        return size;
    }
}
