/*
 * Protocol buffer message with a single optional Item at field 401; parsing matches key 3210 (401
 * << 3 = 3208, plus wire type 2), while writing and sizing use 401 and run only when hasItem is
 * true.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Body extends MessageMicro
{
    /**
     * hasItem and item change only inside the parser, and the flag alone controls output.
     */
    private boolean hasItem = false;
    private Item item = null;
    private int cachedSize = -1;


    public Body()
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

                // Repeated 3210 keys each parse a new Item and the last one is kept.
                case 3210:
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
     * Returns null when no 3210 key was read.
     */
    public final Item getItem()
    {
        return item;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException
    {
        if (hasItem)
            output.writeMessage(401, item);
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
     * Stores its result in cachedSize, so getCachedSize() afterwards returns this figure until getSerializedSize() is called
     * again.
     */
    @Override
    public final int getSerializedSize()
    {
        int size = 0;

        if (hasItem)
            size += CodedOutputStreamMicro.computeMessageSize(401, item);

        cachedSize = size;
        return size;
    }
}
