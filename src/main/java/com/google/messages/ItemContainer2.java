/*
 * Wraps a single optional ItemList stored under field number 50973777 and uses the same parse,
 * write and cached-size cycle as the other messages.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ItemContainer2 extends MessageMicro {

    private boolean hasItem;
    private ItemList item = null;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {

            int i = input.readTag();
            switch (i) {
                default:
                    if (!input.skipField(i))
                        return this;
                    break;
                case 0:
                    return this;
                // 407790218 = 50973777 * 8 + 2 is the length-delimited tag of the one field the
                // writer emits; every other nonzero tag goes to input.skipField.
                case 407790218:
                    ItemList localItemList = new ItemList();
                    input.readMessage(localItemList);
                    if (localItemList == null)
                        throw new NullPointerException();
                    this.hasItem = true;
                    this.item = localItemList;
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output)
            throws IOException {

        if (this.hasItem)
            output.writeMessage(50973777, this.item);
    }

    @Override
    public final int getCachedSize() {

        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {

        int i = 0;
        // Adds nothing when hasItem is false, so a container with no parsed item stores a size of
        // 0.
        if (this.hasItem)
            i = i + CodedOutputStreamMicro.computeMessageSize(50973777, this.item);
        this.cachedSize = i;
        return i;
    }
}
