/*
 * Pairs an optional Header at field 1 with an optional string value at field 2. mergeFrom fills
 * whichever appear and sets their flags, and writeTo emits them in field order. getSerializedSize() totals them
 * into cachedSize for getCachedSize() to return. The layout matches NamedRef; the two differ only in how the
 * default branch leaves the read loop.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class NamedValue extends MessageMicro {
    private boolean hasHeader;
    private boolean hasValue;
    private Header header;
    private String value;
    private int cachedSize;

    public NamedValue() {
        // header starts null and value starts as an empty string; the has flags, not these values,
        // decide what is written.
        this.header = null;
        this.value = "";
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
                // 10 is field 1 with wire type 2, and 18 below is field 2 with wire type 2.
                case 10: {
                    Header new_header = new Header();
                    input.readMessage(new_header);
                    if(new_header == null) {
                        throw new NullPointerException();
                    }

                    // Each Header tag replaces the stored header with a fresh object rather than
                    // merging into the old one.
                    this.hasHeader = true;
                    this.header = new_header;
                    continue;
                }
                case 18: {
                    String newValue = input.readString();
                    this.hasValue = true;
                    this.value = newValue;
                    continue;
                }
                default: {
                    if(!input.skipField(tag)) {
                        // Breaks out of the switch; the break after it leaves the loop, with the
                        // same result as tag 0.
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
        if(this.hasHeader) {
            output.writeMessage(1, this.header);
        }

        if(this.hasValue) {
            output.writeString(2, this.value);
        }
    }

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

        if(this.hasValue) {
            size += CodedOutputStreamMicro.computeStringSize(2, this.value);
        }

        this.cachedSize = size;
        return size;
    }
}
