/*
 * Wraps one optional ListContainer2 under field 50195462 and reads or writes it in protobuf wire
 * format. mergeFrom stores the last container seen with its flag. writeTo and getSerializedSize
 * act only on a flagged container, and getCachedSize reuses the stored size.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class SingleTagged extends MessageMicro {
    private boolean hasTag;
    private ListContainer2 tag = null;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            // This local int shadows the field of the same name. The container itself is always
            // reached as this.tag.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // 401563698 = 50195462 * 8 + 2, the length-delimited tag, which TaggedPair also
                // uses for its head.
                case 401563698:
                    ListContainer2 listContainer2 = new ListContainer2();
                    input.readMessage(listContainer2);
                    if (listContainer2 == null) {
                        throw new NullPointerException();
                    }
                    this.hasTag = true;
                    this.tag = listContainer2;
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
        if (this.hasTag) {
            codedOutputStreamMicro.writeMessage(50195462, this.tag);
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
        if (this.hasTag) {
            // An empty container still costs 5 tag bytes plus 1 length byte, 6 in all.
            i = 0 + CodedOutputStreamMicro.computeMessageSize(50195462, this.tag);
        }
        this.cachedSize = i;
        return i;
    }
}
