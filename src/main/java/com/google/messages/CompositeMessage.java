/*
 * Bundles five optional sub-messages at fields 1 to 5: a Meta, a NamedReference2, a NamedValue, a
 * NamedRef and a Footer. mergeFrom creates the matching type for each tag and sets its has flag.
 * writeTo emits flagged fields in field order 1 to 5, and getSerializedSize() totals the same fields into
 * cachedSize for getCachedSize() to return. NoteMessage holds one of these at its field 1.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class CompositeMessage extends MessageMicro {
    /**
     * Declared in alphabetical order rather than field order; the field numbers come from the case
     * labels and writeTo, not from this order.
     */
    private boolean hasFooterE;
    private boolean hasMetaA;
    private boolean hasNamedC;
    private boolean hasRefD;
    private boolean hasStatsB;
    private Footer footerE;
    private Meta metaA;
    private NamedValue namedC;
    private NamedRef refD;
    /**
     * statsB holds a NamedReference2 and is written as field 2.
     */
    private NamedReference2 statsB;
    private int cachedSize;

    public CompositeMessage() {
        this.metaA = null;
        this.statsB = null;
        this.namedC = null;
        this.refD = null;
        this.footerE = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while(true) {
            int tag = input.readTag();
            // 10, 18, 26, 34 and 42 are fields 1 through 5, each with wire type 2, and every case
            // builds a sub-message.
            switch(tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    Meta meta = new Meta();
                    input.readMessage(meta);
                    if(meta == null) {
                        throw new NullPointerException();
                    }

                    this.hasMetaA = true;
                    this.metaA = meta;
                    continue;
                }
                case 18: {
                    // A new object per tag means a repeated field replaces the earlier sub-message
                    // rather than merging into it.
                    NamedReference2 statsBRef = new NamedReference2();
                    input.readMessage(statsBRef);
                    if(statsBRef == null) {
                        throw new NullPointerException();
                    }

                    this.hasStatsB = true;
                    this.statsB = statsBRef;
                    continue;
                }
                case 26: {
                    // Field 3 takes a NamedValue and field 4 a NamedRef; the two types have
                    // identical fields, so only these case labels keep them apart.
                    NamedValue namedValue = new NamedValue();
                    input.readMessage(namedValue);
                    if(namedValue == null) {
                        throw new NullPointerException();
                    }

                    this.hasNamedC = true;
                    this.namedC = namedValue;
                    continue;
                }
                case 34: {
                    NamedRef namedRef = new NamedRef();
                    input.readMessage(namedRef);
                    if(namedRef == null) {
                        throw new NullPointerException();
                    }

                    this.hasRefD = true;
                    this.refD = namedRef;
                    continue;
                }
                case 42: {
                    Footer footerRef = new Footer();
                    input.readMessage(footerRef);
                    if(footerRef == null) {
                        throw new NullPointerException();
                    }

                    this.hasFooterE = true;
                    this.footerE = footerRef;
                    continue;
                }
                default: {
                    if(!input.skipField(tag)) {
                        // Leaves the switch when input.skipField returns false; the break below then
                        // leaves the loop.
                        break;
                    }
                    continue;
                }
            }

            break;
        }

        return this;
    }

    /**
     * Fields go out in ascending order 1 to 5, the same order in which getSerializedSize() sums them.
     */
    @Override // com.google.protobuf.micro.MessageMicro
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if(this.hasMetaA) {
            output.writeMessage(1, this.metaA);
        }

        if(this.hasStatsB) {
            output.writeMessage(2, this.statsB);
        }

        if(this.hasNamedC) {
            output.writeMessage(3, this.namedC);
        }

        if(this.hasRefD) {
            output.writeMessage(4, this.refD);
        }

        if(this.hasFooterE) {
            output.writeMessage(5, this.footerE);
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
     * Each present field adds its amount from the static CodedOutputStreamMicro size call of its type; with no flags set the total
     * is 0.
     */
    @Override // com.google.protobuf.micro.MessageMicro
    public final int getSerializedSize() {
        int size = 0;
        if(this.hasMetaA) {
            size += CodedOutputStreamMicro.computeMessageSize(1, this.metaA);
        }

        if(this.hasStatsB) {
            size += CodedOutputStreamMicro.computeMessageSize(2, this.statsB);
        }

        if(this.hasNamedC) {
            size += CodedOutputStreamMicro.computeMessageSize(3, this.namedC);
        }

        if(this.hasRefD) {
            size += CodedOutputStreamMicro.computeMessageSize(4, this.refD);
        }

        if(this.hasFooterE) {
            size += CodedOutputStreamMicro.computeMessageSize(5, this.footerE);
        }

        this.cachedSize = size;
        return size;
    }
}
