/*
 * Holds five optional scalar fields, four strings and one int, each paired with a has flag that
 * mergeFrom sets when the field appears. writeTo and getSerializedSize() walk fields 1 to 5 in the same order and
 * skip any whose flag is false. A field left at the constructor's default is therefore never
 * written unless it was read. getCachedSize() returns the total that getSerializedSize() caches, and only name has public
 * accessors.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class StringRecord extends MessageMicro {
    private boolean hasCount;
    private boolean hasLabel;
    private boolean hasName;
    private boolean hasTag;
    private boolean hasTitle;
    private int count;
    private String label;
    private String name;
    private String tag;
    private String title;
    private int cachedSize;

    /**
     * Defaults give getName() a non-null result before any merge, while hasName stays false so the
     * default is not emitted.
     */
    public StringRecord() {
        this.name = "";
        this.title = "";
        this.count = 0;
        this.label = "";
        this.tag = "";
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while(true) {
            // In the protobuf tag layout, 10, 18, 34 and 42 are fields 1, 2, 4 and 5 with wire
            // type 2. 24 is field 3 with wire type 0, the only case read with input.readInt32() instead of
            // input.readString().
            int update = input.readTag();
            switch(update) {
                case 0: {
                    return this;
                }
                case 10: {
                    String new_name = input.readString();
                    // A later occurrence of the same tag overwrites the earlier value, and the
                    // flag simply stays true.
                    this.hasName = true;
                    this.name = new_name;
                    continue;
                }
                case 18: {
                    String new_title = input.readString();
                    this.hasTitle = true;
                    this.title = new_title;
                    continue;
                }
                case 24: {
                    int new_count = input.readInt32();
                    this.hasCount = true;
                    this.count = new_count;
                    continue;
                }
                case 34: {
                    String new_label = input.readString();
                    this.hasLabel = true;
                    this.label = new_label;
                    continue;
                }
                case 42: {
                    String new_tag = input.readString();
                    this.hasTag = true;
                    this.tag = new_tag;
                    continue;
                }
                default: {
                    if(!input.skipField(update)) {
                        // Leaves the switch; the break after it then leaves the loop, so a false
                        // result ends parsing just as tag 0 does.
                        break;
                    }
                    continue;
                }
            }

            break;
        }

        return this;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Distinguishes a name read from input from the constructor default, which getName() also
     * returns when nothing was read.
     */
    public final boolean hasName() {
        return this.hasName;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if(this.hasName) {
            output.writeString(1, this.name);
        }

        if(this.hasTitle) {
            output.writeString(2, this.title);
        }

        if(this.hasCount) {
            output.writeInt32(3, this.count);
        }

        if(this.hasLabel) {
            output.writeString(4, this.label);
        }

        if(this.hasTag) {
            output.writeString(5, this.tag);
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
        if(this.hasName) {
            size += CodedOutputStreamMicro.computeStringSize(1, this.name);
        }

        if(this.hasTitle) {
            size += CodedOutputStreamMicro.computeStringSize(2, this.title);
        }

        // count is summed with the static computeInt32Size while the strings use computeStringSize, mirroring the
        // separate int and String overloads that writeTo calls.
        if(this.hasCount) {
            size += CodedOutputStreamMicro.computeInt32Size(3, this.count);
        }

        if(this.hasLabel) {
            size += CodedOutputStreamMicro.computeStringSize(4, this.label);
        }

        if(this.hasTag) {
            size += CodedOutputStreamMicro.computeStringSize(5, this.tag);
        }

        this.cachedSize = size;
        return size;
    }
}
