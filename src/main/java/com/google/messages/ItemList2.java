/*
 * Holds a repeated list of Container messages under field 1. mergeFrom appends each Container it
 * meets to items, and writeTo emits them in list order. getSerializedSize() sums one amount per element into
 * cachedSize, and getCachedSize() returns that total, filling it on first use. The items list starts as the
 * shared empty list and is swapped for an ArrayList before the first add.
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

public final class ItemList2 extends MessageMicro {
    /**
     * Stays the immutable empty list until the first element arrives; nothing here removes
     * elements, so the swap in mergeFrom runs at most once per instance.
     */
    private List items;
    /**
     * -1 means getSerializedSize() has not run yet; getCachedSize() tests for any negative value, not for -1 exactly.
     */
    private int cachedSize;

    public ItemList2() {
        this.items = Collections.emptyList();
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        // Loops until input.readTag() returns 0 or input.skipField(tag) returns false; every other value is
        // matched against the case labels.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 10 is field 1 with wire type 2 in the protobuf tag layout (1 << 3 | 2), the same
                // field number writeTo passes.
                case 10:
                    Container element = new Container();
                    input.readMessage(element);
                    if(element == null) {
                        throw new NullPointerException();
                    }
                    if(this.items.isEmpty()) {
                        this.items = new ArrayList();
                    }
                    this.items.add(element);
                    continue;
                default:
                    if(!input.skipField(tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        Iterator iterator = this.items.iterator();
        while(iterator.hasNext()) {
            output.writeMessage(1, ((MessageMicro)iterator.next()));
        }
    }

    /**
     * Returns cachedSize, running getSerializedSize() only while it is negative, so later changes go unseen until
     * getSerializedSize() runs again.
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
        Object iterator = this.items.iterator();
        while(((Iterator)iterator).hasNext()) {
            size += CodedOutputStreamMicro.computeMessageSize(1, (MessageMicro)(((Iterator)iterator).next()));
        }

        this.cachedSize = size;
        return size;
    }
}
