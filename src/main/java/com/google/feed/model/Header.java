/*
 * Protocol buffer message carrying one optional Item at field 301, read from key 2410 (301 << 3 |
 * 2 = 2410) and written and sized under 301; an empty Header writes no bytes and sizes to 0.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Header extends MessageMicro
{
    /**
     * The flag is what the writer and getSerializedSize() test; it turns true only when key 2410 is parsed.
     */
    private boolean hasItem = false;
    private Item item = null;
    private int cachedSize = -1;


    public Header()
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

                // Each occurrence replaces item with a newly parsed Item, so the last 2410 key
                // wins.
                case 2410:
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

    /**
     * Returns null if the message held no 2410 key.
     */
    public final Item getItem()
    {
        return item;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException
    {
        if (hasItem)
            output.writeMessage(301, item);
    }

    // Returns the cached size, computing it on first use.
    @Override
    public final int getCachedSize()
    {
        // -1 means getSerializedSize() has not run; later calls reuse the stored total.
        if (cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    @Override
    public final int getSerializedSize()
    {
        int size = 0;

        if (hasItem)
            size += CodedOutputStreamMicro.computeMessageSize(301, item);

        cachedSize = size;
        return size;
    }
}
