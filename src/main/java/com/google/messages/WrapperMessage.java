/*
 * Wraps a single optional ItemMessage as field 1; ExtraBlock stores one of these as its trailer.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class WrapperMessage extends MessageMicro
{
    private ItemMessage item = null;
    private boolean hasItem;
    private int serializedSize = -1;

    @Override
    public final MessageMicro mergeFrom(final CodedInputStreamMicro input)
    {
        while (true)
        {
            int i = input.readTag();
            switch (i)
            {
                default:
                    // Values with no case go to input.skipField(i), and a false result ends parsing.
                    if (!input.skipField(i))
                        return this;
                    break;
                case 0:
                    return this;
                // 10 is field 1 with wire type 2. A second occurrence replaces item with a new
                // ItemMessage.
                case 10:
                    ItemMessage localItemMessage = new ItemMessage();
                    input.readMessage(localItemMessage);
                    if (localItemMessage == null)
                        throw new NullPointerException();
                    this.hasItem = true;
                    this.item = localItemMessage;
            }
        }
    }

    @Override
    public final void writeTo(final CodedOutputStreamMicro output)
        throws IOException
    {
        if (this.hasItem)
            output.writeMessage(1, this.item);
    }

    @Override
    public final int getCachedSize()
    {
        // The size is computed only while the cache is negative.
        if (this.serializedSize < 0)
            getSerializedSize();
        return this.serializedSize;
    }

    @Override
    public final int getSerializedSize()
    {
        int i = 0;
        int j = i;
        // The size is 0 when no item was read, matching writeTo(output), which then writes nothing.
        if (this.hasItem)
            j = i + CodedOutputStreamMicro.computeMessageSize(1, this.item);
        this.serializedSize = j;
        return j;
    }
}
