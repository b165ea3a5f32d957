/*
 * Protocol buffer message with two optional Items and an optional int: item at field 701, count at
 * 702 and detail at 703. The parser matches keys 5610 (701 << 3 | 2), 5616 (702 << 3, wire type 0)
 * and 5626 (703 << 3 | 2). The writer and getSerializedSize() use 701 to 703 in that order, each only when its
 * flag is set.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Stats extends MessageMicro
{
    private boolean hasItem = false;
    private Item    item    = null;
    /**
     * count defaults to 0 and hasCount tells whether 0 came from the stream; its size goes through
     * computeInt32Size while the Items use computeMessageSize, matching the writer's overload chosen by argument type.
     */
    private boolean hasCount = false;
    private int     count   = 0;
    private boolean hasDetail = false;
    private Item    detail  = null;
    private int cachedSize  = -1;


    public Stats()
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

                case 5610:
                {
                    Item value = new Item();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasItem = true;
                    item = value;
                    break;
                }

                case 5616:
                {
                    int value = input.readInt32();
                    hasCount = true;
                    count = value;
                    break;
                }

                // detail gets its own freshly parsed Item, separate from item; repeated 5626 keys
                // keep the last one.
                case 5626:
                {
                    Item value = new Item();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasDetail = true;
                    detail = value;
                    break;
                }
            }
        }
    }

    /**
     * Returns null when no 5610 key was parsed; count and detail have no getters here.
     */
    public final Item getItem()
    {
        return item;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException
    {
        if (hasItem)
            output.writeMessage(701, item);

        if (hasCount)
            output.writeInt32(702, count);

        if (hasDetail)
            output.writeMessage(703, detail);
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
     * Caches 0 when nothing is present, otherwise the sum of the three gated terms.
     */
    @Override
    public final int getSerializedSize()
    {
        int size = 0;

        if (hasItem)
            size += CodedOutputStreamMicro.computeMessageSize(701, item);

        if (hasCount)
            size += CodedOutputStreamMicro.computeInt32Size(702, count);

        if (hasDetail)
            size += CodedOutputStreamMicro.computeMessageSize(703, detail);

        cachedSize = size;
        return size;
    }
}
