/*
 * Wraps a single optional CompositeMessage at field 1. mergeFrom stores it and sets hasComposite
 * when tag 10 (field 1, wire type 2) appears, and writeTo emits it only when flagged. b() puts its
 * total into cachedSize, which a() computes on first use.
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
            update = input.a();
            switch(update) {
                case 0: {
                    return this;
                }
                case 10: {
                    // Each tag 10 builds a new CompositeMessage, so a repeated field 1 replaces
                    // the earlier one instead of merging.
                    CompositeMessage compositeMessage = new CompositeMessage();
                    input.a(compositeMessage);
                    if(compositeMessage == null) {
                        throw new NullPointerException();
                    }

                    this.hasComposite = true;
                    this.composite = compositeMessage;
                    continue;
                }
                default: {
                    if(!input.b(update)) {
                        // Falls out of the switch when input.b returns false; the break after it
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
            output.a(1, this.composite);
        }
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final int a() {
        // cachedSize stays -1 until the first a() or b() call; a() then keeps returning that
        // stored number.
        if(this.cachedSize < 0) {
            this.b();
        }

        return this.cachedSize;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final int b() {
        // With hasComposite false the total is 0, and cachedSize becomes 0.
        int size = 0;
        if(this.hasComposite) {
            size += CodedOutputStreamMicro.b(1, this.composite);
        }

        this.cachedSize = size;
        return size;
    }
}
