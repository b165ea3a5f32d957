/*
 * Carries one optional Header as field 1 and a repeated list of Detail messages as field 2.
 * mergeFrom fills both from the input. writeTo emits the header first and then each detail in
 * insertion order. getSerializedSize() totals the same fields into cachedSize, and getCachedSize() computes it only while it
 * is still negative.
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

public final class Envelope extends MessageMicro {
    /**
     * Set only by mergeFrom; writeTo and getSerializedSize() read this flag rather than testing header for null.
     */
    private boolean hasHeader;
    private Header header;
    private List details;
    private int cachedSize;

    public Envelope() {
        this.header = null;
        this.details = Collections.emptyList();
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    Header new_header = new Header();
                    input.readMessage(new_header);
                    if(new_header == null) {
                        throw new NullPointerException();
                    }

                    // A repeated field 1 replaces the earlier Header instead of merging into it,
                    // so the last one read wins.
                    this.hasHeader = true;
                    this.header = new_header;
                    continue;
                }
                case 18: {
                    Detail detail = new Detail();
                    input.readMessage(detail);
                    if(detail == null) {
                        throw new NullPointerException();
                    }

                    // Collections.emptyList() rejects add, so the first Detail swaps in a mutable
                    // ArrayList; later calls see a non-empty list and keep it.
                    if(this.details.isEmpty()) {
                        this.details = new ArrayList();
                    }

                    this.details.add(detail);
                    continue;
                }
                // Any other tag value goes to input.skipField(tag); when that returns false the partly
                // filled message is returned, otherwise reading goes on.
                default: {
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
        if(this.hasHeader) {
            output.writeMessage(1, this.header);
        }

        Iterator iterator = this.details.iterator();
        while(iterator.hasNext()) {
            output.writeMessage(2, ((MessageMicro)iterator.next()));
        }
    }

    /**
     * Returns the stored total and calls getSerializedSize() only while cachedSize is negative; after that it does
     * not notice changes until getSerializedSize() runs again.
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
        if(this.hasHeader) {
            size += CodedOutputStreamMicro.computeMessageSize(1, this.header);
        }

        Object iterator = this.details.iterator();
        while(((Iterator)iterator).hasNext()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, (MessageMicro)(((Iterator)iterator).next()));
        }

        this.cachedSize = size;
        return size;
    }
}
