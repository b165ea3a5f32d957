/*
 * Holds three optional strings at fields 2, 3 and 4, with no field 1, each with a has flag.
 * mergeFrom stores each string and raises its flag when the matching tag appears. writeTo emits
 * flagged strings in field order, and getSerializedSize() totals them into cachedSize for getCachedSize() to return.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class TextRecord extends MessageMicro {
    private boolean hasFirst;
    private boolean hasSecond;
    private boolean hasThird;
    private String first;
    private String second;
    private String third;
    private int cachedSize;

    /**
     * Each string defaults to empty, but only a field read from input is written.
     */
    public TextRecord() {
        this.first = "";
        this.second = "";
        this.third = "";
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
                // 18, 26 and 34 are fields 2, 3 and 4 with wire type 2; a tag 10 for field 1 goes
                // to the default branch.
                case 18: {
                    String newFirst = input.readString();
                    // A repeated tag overwrites the earlier string, and the flag stays true.
                    this.hasFirst = true;
                    this.first = newFirst;
                    continue;
                }
                case 26: {
                    String newSecond = input.readString();
                    this.hasSecond = true;
                    this.second = newSecond;
                    continue;
                }
                case 34: {
                    String newThird = input.readString();
                    this.hasThird = true;
                    this.third = newThird;
                    continue;
                }
                default: {
                    if(!input.skipField(tag)) {
                        // A false result from input.skipField leaves the switch, and the break after it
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
        if(this.hasFirst) {
            output.writeString(2, this.first);
        }

        if(this.hasSecond) {
            output.writeString(3, this.second);
        }

        if(this.hasThird) {
            output.writeString(4, this.third);
        }
    }

    /**
     * Returns cachedSize, filling it through getSerializedSize() only while it is negative.
     */
    @Override // com.google.protobuf.micro.MessageMicro
    public final int getCachedSize() {
        if(this.cachedSize < 0) {
            this.getSerializedSize();
        }

        return this.cachedSize;
    }

    /**
     * Sums one amount per flagged string using the field numbers writeTo uses, then stores the
     * total.
     */
    @Override // com.google.protobuf.micro.MessageMicro
    public final int getSerializedSize() {
        int size = 0;
        if(this.hasFirst) {
            size += CodedOutputStreamMicro.computeStringSize(2, this.first);
        }

        if(this.hasSecond) {
            size += CodedOutputStreamMicro.computeStringSize(3, this.second);
        }

        if(this.hasThird) {
            size += CodedOutputStreamMicro.computeStringSize(4, this.third);
        }

        this.cachedSize = size;
        return size;
    }
}
