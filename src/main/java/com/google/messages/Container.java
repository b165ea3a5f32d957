/*
 * Holds an optional int index at field 1 and three optional StatusBlock sub-messages at fields 2,
 * 3 and 4, each with its own has flag. mergeFrom reads them into index and sectionA, B and C by
 * tag, and writeTo emits flagged fields in field order. getSerializedSize() totals the same four into cachedSize,
 * which getCachedSize() computes on first call. ItemList2 collects Container instances in its repeated field
 * 1.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Container extends MessageMicro {
    /**
     * Only mergeFrom raises these flags, so a Container built with the constructor alone writes
     * nothing and getSerializedSize() returns 0.
     */
    private boolean hasIndex;
    private boolean hasSectionA;
    private boolean hasSectionB;
    private boolean hasSectionC;
    private int index;
    private StatusBlock sectionA;
    private StatusBlock sectionB;
    private StatusBlock sectionC;
    private int cachedSize;

    public Container() {
        // index defaults to 0, but while hasIndex is false that 0 is never written.
        this.index = 0;
        this.sectionA = null;
        this.sectionB = null;
        this.sectionC = null;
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
                // 8 is field 1 with wire type 0 (1 << 3 | 0), the one case read through input.readInt32()
                // instead of as a sub-message.
                case 8: {
                    int newIndex = input.readInt32();
                    this.hasIndex = true;
                    this.index = newIndex;
                    continue;
                }
                // 18, 26 and 34 are fields 2, 3 and 4 with wire type 2. All three hold the same
                // StatusBlock type, so only the tag decides which section receives it.
                case 18: {
                    StatusBlock statusBlockA = new StatusBlock();
                    input.readMessage(statusBlockA);
                    if(statusBlockA == null) {
                        throw new NullPointerException();
                    }

                    // Replaces any earlier sectionA, so the last StatusBlock for field 2 wins.
                    this.hasSectionA = true;
                    this.sectionA = statusBlockA;
                    continue;
                }
                case 26: {
                    StatusBlock statusBlockB = new StatusBlock();
                    input.readMessage(statusBlockB);
                    if(statusBlockB == null) {
                        throw new NullPointerException();
                    }

                    this.hasSectionB = true;
                    this.sectionB = statusBlockB;
                    continue;
                }
                case 34: {
                    StatusBlock statusBlockC = new StatusBlock();
                    input.readMessage(statusBlockC);
                    if(statusBlockC == null) {
                        throw new NullPointerException();
                    }

                    this.hasSectionC = true;
                    this.sectionC = statusBlockC;
                    continue;
                }
                default: {
                    if(!input.skipField(tag)) {
                        // A false result from input.skipField leaves the switch; the break after the
                        // switch then ends the loop and the method returns this.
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
        if(this.hasIndex) {
            output.writeInt32(1, this.index);
        }

        if(this.hasSectionA) {
            output.writeMessage(2, this.sectionA);
        }

        if(this.hasSectionB) {
            output.writeMessage(3, this.sectionB);
        }

        if(this.hasSectionC) {
            output.writeMessage(4, this.sectionC);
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
     * index is summed with the static computeInt32Size and the three sections with computeMessageSize, matching the int
     * and message overloads writeTo uses.
     */
    @Override // com.google.protobuf.micro.MessageMicro
    public final int getSerializedSize() {
        int size = 0;
        if(this.hasIndex) {
            size += CodedOutputStreamMicro.computeInt32Size(1, this.index);
        }

        if(this.hasSectionA) {
            size += CodedOutputStreamMicro.computeMessageSize(2, this.sectionA);
        }

        if(this.hasSectionB) {
            size += CodedOutputStreamMicro.computeMessageSize(3, this.sectionB);
        }

        if(this.hasSectionC) {
            size += CodedOutputStreamMicro.computeMessageSize(4, this.sectionC);
        }

        this.cachedSize = size;
        return size;
    }
}
