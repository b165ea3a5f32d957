/*
 * Protocol buffer message with one optional Item at field 201, parsed from key 1610 (201 << 3 =
 * 1608, plus wire type 2) and emitted and sized under 201 only when hasItem is true.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Info extends MessageMicro
{
    private boolean hasItem = false;
    private Item item = null;
    private int cachedSize = -1;


    public Info()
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

                // A new Item is parsed for every 1610 key, so a duplicate key overwrites the
                // earlier item; keys other than 0 and 1610 go to the default branch.
                case 1610:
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
     * Returns null until a 1610 key has been parsed.
     */
    public final Item getItem()
    {
        return item;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException
    {
        if (hasItem)
            output.writeMessage(201, item);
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
     * Gives 0 when no item is present, otherwise the size of the item encoded as field 201, and
     * caches the figure for getCachedSize().
     */
    @Override
    public final int getSerializedSize()
    {
        int size = 0;

        if (hasItem)
            size += CodedOutputStreamMicro.computeMessageSize(201, item);

        cachedSize = size;
        return size;
    }
}
