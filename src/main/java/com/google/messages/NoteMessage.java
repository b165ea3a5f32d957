/*
 * Wraps a single optional CompositeMessage at field 1. mergeFrom stores it and sets hasComposite
 * when tag 10 (field 1, wire type 2) appears, and writeTo emits it only when flagged. getSerializedSize() puts its
 * total into cachedSize, which getCachedSize() computes on first use.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class NoteMessage extends MessageMicro {
    private boolean hasComposite;
    private CompositeMessage composite;
    private int cachedSize;

    public NoteMessage() {
        this.composite = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        int update;
        while(true) {
            update = input.readTag();
            switch(update) {
                case 0: {
                    return this;
                }
                case 10: {
                    // Each tag 10 builds a new CompositeMessage, so a repeated field 1 replaces
                    // the earlier one instead of merging.
                    CompositeMessage compositeMessage = new CompositeMessage();
                    input.readMessage(compositeMessage);
                    if(compositeMessage == null) {
                        throw new NullPointerException();
                    }

                    this.hasComposite = true;
                    this.composite = compositeMessage;
                    continue;
                }
                default: {
                    if(!input.skipField(update)) {
                        // Falls out of the switch when input.skipField returns false; the break after it
                        // ends the loop.
                        break;
                    }
                    continue;
                }
            }

            break;
        }

        return this;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if(this.hasComposite) {
            output.writeMessage(1, this.composite);
        }
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final int getCachedSize() {
        // cachedSize stays -1 until the first getCachedSize() or getSerializedSize() call; getCachedSize() then keeps returning that
        // stored number.
        if(this.cachedSize < 0) {
            this.getSerializedSize();
        }

        return this.cachedSize;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final int getSerializedSize() {
        // With hasComposite false the total is 0, and cachedSize becomes 0.
        int size = 0;
        if(this.hasComposite) {
            size += CodedOutputStreamMicro.computeMessageSize(1, this.composite);
        }

        this.cachedSize = size;
        return size;
    }
}
