/*
 * Stores an optional Header as field 1 and an optional string as field 2, with a has flag for
 * each. mergeFrom reads fields until a zero tag or a false input.skipField result. writeTo writes only
 * flagged fields in field order, and getSerializedSize() stores their total in cachedSize, which getCachedSize() reuses. Its
 * fields, tags and methods match NamedValue.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class NamedRef extends MessageMicro {
    private boolean hasHeader;
    private boolean hasValue;
    private Header header;
    private String value;
    private int cachedSize;

    public NamedRef() {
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
                case 10: {
                    // A fresh Header is created per occurrence, so a repeated field 1 keeps only
                    // the last one.
                    Header new_header = new Header();
                    input.readMessage(new_header);
                    if(new_header == null) {
                        throw new NullPointerException();
                    }

                    this.hasHeader = true;
                    this.header = new_header;
                    continue;
                }
                case 18: {
                    String newValue = input.readString();
                    // The flag marks the value as present even when the string read equals the
                    // default.
                    this.hasValue = true;
                    this.value = newValue;
                    continue;
                }
                default: {
                    if(!input.skipField(tag)) {
                        // Unknown tags go to input.skipField(tag); false returns at once with the fields
                        // read so far.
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

        if(this.hasValue) {
            output.writeString(2, this.value);
        }
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final int getCachedSize() {
        // A negative cachedSize means getSerializedSize() has not run; after the first call getCachedSize() keeps returning
        // the stored total until getSerializedSize() is called again.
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
