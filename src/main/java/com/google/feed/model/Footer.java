/*
 * Protocol buffer message wrapping one optional Item at field 501; key 4010 (501 << 3 | 2) fills
 * it during parsing, and the writer and getSerializedSize() emit and size it under 501.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Footer extends MessageMicro
{
    /**
     * Only the parser sets hasItem and item; without a 4010 key both stay false and null and the
     * message writes nothing.
     */
    private boolean hasItem = false;
    private Item item = null;
    private int cachedSize = -1;


    public Footer()
    {}

    // Reads fields until the end tag; unknown tags are skipped.
    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input)
    {
        int tag;

        while (true)
        {
            tag = input.readTag();
            switch (tag)
            {
                case 0:
                    return this;

                default:
                    if (!input.skipField(tag))
                        return this;
                    break;

                // A repeated 4010 key parses a new Item that replaces the previous one.
                case 4010:
                {
                    Item value = new Item();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasItem = true;
                    item = value;
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException
    {
        if (hasItem)
            output.writeMessage(501, item);
    }

    // Returns the cached size, computing it on first use.
    @Override
    public final int getCachedSize()
    {
        if (cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    /**
     * Recomputes on each call and stores the total for getCachedSize() to reuse.
     */
    @Override
    public final int getSerializedSize()
    {
        int size = 0;

        if (hasItem)
            size += CodedOutputStreamMicro.computeMessageSize(501, item);

        cachedSize = size;
        return size;
    }
}
