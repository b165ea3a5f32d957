/*
 * Holds an optional OwnerInfo (field 1) and an optional label string (field 2), each with a
 * presence flag, and converts them to and from protobuf wire format. mergeFrom keeps the last
 * value read for each field. writeTo and getSerializedSize emit the owner before the label, and
 * only when flagged, so the sizes agree. The computed size is cached for getCachedSize.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class LabeledRecord extends MessageMicro {
    private boolean hasLabel;
    private boolean hasOwner;
    private String label;
    private int cachedSize;
    private OwnerInfo owner;

    /**
     * cachedSize begins at -1 so that the first getCachedSize triggers a computation. The label
     * defaults to empty but stays unwritten until hasLabel is set.
     */
    public LabeledRecord() {
        this.owner = null;
        this.label = "";
        this.cachedSize = -1;
    }

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    OwnerInfo ownerInfo = new OwnerInfo();
                    input.readMessage(ownerInfo);
                    if (ownerInfo == null) {
                        throw new NullPointerException();
                    }
                    this.hasOwner = true;
                    this.owner = ownerInfo;
                    continue;
                // Tag 18 is field 2 as length-delimited, from (2 << 3) | 2.
                case 18:
                    String label = input.readString();
                    this.hasLabel = true;
                    this.label = label;
                    continue;
                default:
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
        if (this.hasOwner) {
            codedOutputStreamMicro.writeMessage(1, this.owner);
        }
        if (this.hasLabel) {
            codedOutputStreamMicro.writeString(2, this.label);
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
        if (this.hasOwner) {
            // The owner is written with a one-byte tag and a length varint. A 4-byte body costs 1
            // + 1 + 4 = 6.
            i = 0 + CodedOutputStreamMicro.computeMessageSize(1, this.owner);
        }
        if (this.hasLabel) {
            // A label such as "ab" adds 1 + 1 + 2 = 4 bytes.
            i += CodedOutputStreamMicro.computeStringSize(2, this.label);
        }
        this.cachedSize = i;
        return i;
    }
}
