/*
 * Holds two optional sub-messages, a FieldSet and a FieldRef, under field numbers 51779735 and
 * 51779759. mergeFrom stores each when its tag appears and raises its has flag. writeTo emits the
 * flagged ones, A then B. getSerializedSize() sums the same two into cachedSize, which getCachedSize() computes lazily.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class DualPayload2 extends MessageMicro {
    private boolean hasFieldSetA;
    private boolean hasFieldRefB;
    private FieldSet fieldSetA;
    private FieldRef fieldRefB;
    private int cachedSize;

    public DualPayload2() {
        this.fieldSetA = null;
        this.fieldRefB = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        // bFlag is never reassigned, so it is true whenever the FieldRef case copies it into
        // hasFieldRefB.
        boolean bFlag = true;
        int update;
        while(true) {
            update = input.readTag();
            switch(update) {
                case 0: return this;
                // 414237882 is 51779735 << 3 | 2 and 414238074 is 51779759 << 3 | 2, the protobuf
                // tags for the field numbers writeTo uses.
                case 414237882: {
                    FieldSet fieldSet = new FieldSet();
                    input.readMessage(fieldSet);
                    if(fieldSet == null) {
                        throw new NullPointerException();
                    }

                    this.hasFieldSetA = true;
                    // A second occurrence replaces the stored FieldSet, so only the last one read
                    // survives.
                    this.fieldSetA = fieldSet;
                    continue;
                }
                case 414238074: {
                    FieldRef fieldRef = new FieldRef();
                    input.readMessage(fieldRef);
                    if(fieldRef == null) {
                        throw new NullPointerException();
                    }

                    this.hasFieldRefB = bFlag;
                    this.fieldRefB = fieldRef;
                    continue;
                }
                default: {
                    if(!input.skipField(update)) {
                        // Ends the switch when input.skipField returns false; the break after the switch
                        // then ends the loop.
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
        if(this.hasFieldSetA) {
            output.writeMessage(51779735, this.fieldSetA);
        }

        if(this.hasFieldRefB) {
            output.writeMessage(51779759, this.fieldRefB);
        }
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final int getCachedSize() {
        if(this.cachedSize < 0) {
            this.getSerializedSize();
        }

        return this.cachedSize;
    }

    /**
     * Recomputes the total from scratch and overwrites cachedSize, so calling it refreshes what
     * getCachedSize() returns.
     */
    @Override // com.google.protobuf.micro.MessageMicro
    public final int getSerializedSize() {
        int size = 0;
        if(this.hasFieldSetA) {
            size += CodedOutputStreamMicro.computeMessageSize(51779735, this.fieldSetA);
        }

        if(this.hasFieldRefB) {
            size += CodedOutputStreamMicro.computeMessageSize(51779759, this.fieldRefB);
        }

        this.cachedSize = size;
        return size;
    }
}
