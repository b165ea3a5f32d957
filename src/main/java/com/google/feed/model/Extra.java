/*
 * Protocol buffer message holding one optional Item under field 1001: the parser accepts key 8010,
 * which is 1001 << 3 | 2, and the writer and getSerializedSize() use 1001 only when hasItem is set.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Extra extends MessageMicro
{
    private boolean hasItem = false;
    private Item item = null;
    private int cachedSize = -1;


    public Extra()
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

                // A fresh Item is filled per occurrence; a repeated 8010 key overwrites the
                // earlier one, and any other non-zero key goes to the default branch.
                case 8010:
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
     * Returns null until an 8010 key has been parsed.
     */
    public final Item getItem()
    {
        return item;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException
    {
        if (hasItem)
            output.writeMessage(1001, item);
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
     * Returns and caches 0 when no item is present; otherwise the item's encoded size under field
     * 1001.
     */
    @Override
    public final int getSerializedSize()
    {
        int size = 0;

        if (hasItem)
            size += CodedOutputStreamMicro.computeMessageSize(1001, item);

        cachedSize = size;
        return size;
    }
}
