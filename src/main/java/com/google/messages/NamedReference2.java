/*
 * Pairs an optional embedded Header (owner, field 1) with an optional String label (field 2).
 * mergeFrom fills each from its tag and sets its flag, and writeTo emits only the flagged fields.
 * getSerializedSize() totals them under the same flags and caches the result for getCachedSize().
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class NamedReference2 extends MessageMicro {
    private Header owner = null;
    /**
     * hasLabel, not the label's content, decides whether field 2 is written or counted.
     */
    private String label = "";
    private boolean hasOwner;
    private boolean hasLabel;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, an embedded message here. Tag 18 is field 2,
                // also wire type 2, carrying a String.
                case 10:
                    Header header = new Header();
                    input.readMessage(header);
                    if (header != null) {
                        this.hasOwner = true;
                        this.owner = header;
                        break;
                    }
                    throw new NullPointerException();
                // The String from input.readString() is stored as received, and a later tag 18 overwrites
                // it.
                case 18:
                    String labelText = input.readString();
                    this.hasLabel = true;
                    this.label = labelText;
                    break;
                default:
                    if (input.skipField(tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (this.hasOwner) {
            codedOutputStreamMicro.writeMessage(1, this.owner);
        }
        // Passes the String to the stream's a overload with field number 2, the same number getSerializedSize()
        // uses.
        if (this.hasLabel) {
            codedOutputStreamMicro.writeString(2, this.label);
        }
    }

    // Cached serialized size, computed on first use.
    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        // Zero when neither owner nor label is flagged.
        int i = 0;
        if (this.hasOwner) {
            i = (CodedOutputStreamMicro.computeMessageSize(1, this.owner) + 0);
        }
        if (this.hasLabel) {
            i += CodedOutputStreamMicro.computeStringSize(2, this.label);
        }
        this.cachedSize = i;
        return i;
    }
}
