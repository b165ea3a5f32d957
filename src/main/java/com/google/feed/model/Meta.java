/*
 * Protocol buffer message with an optional Item at field 601 and two optional strings at fields
 * 60201 and 60301. The parser maps keys to fields by number << 3 | 2: 601 gives 4810, 60201 gives
 * 481610 and 60301 gives 482410. The writer and getSerializedSize() visit the same three numbers in the same
 * order, each gated by its has-flag.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Meta extends MessageMicro
{
    private boolean hasItem = false;
    private Item    item    = null;
    /**
     * The flags, not the string contents, decide output: a parsed empty label is still written, an
     * unparsed one is not.
     */
    private boolean hasLabel = false;
    private String  label   = "";
    private boolean hasDescription = false;
    private String  description = "";
    private int cachedSize  = -1;


    public Meta()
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

                // A repeated 4810 key replaces item with a newly parsed Item; repeated string keys
                // likewise keep the last value.
                case 4810:
                {
                    Item value = new Item();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasItem = true;
                    item = value;
                    break;
                }

                case 481610:
                {
                    String value = input.readString();
                    hasLabel = true;
                    label = value;
                    break;
                }

                case 482410:
                {
                    String value = input.readString();
                    hasDescription = true;
                    description = value;
                    break;
                }
            }
        }
    }

    /**
     * Returns null until a 4810 key is read; label and description have no getters here.
     */
    public final Item getItem()
    {
        return item;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException
    {
        if (hasItem)
            output.writeMessage(601, item);

        if (hasLabel)
            output.writeString(60201, label);

        if (hasDescription)
            output.writeString(60301, description);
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
     * Adds the present fields' sizes under 601, 60201 and 60301 and caches the sum; the result is
     * 0 when none were parsed.
     */
    @Override
    public final int getSerializedSize()
    {
        int size = 0;

        if (hasItem)
            size += CodedOutputStreamMicro.computeMessageSize(601, item);

        if (hasLabel)
            size += CodedOutputStreamMicro.computeStringSize(60201, label);

        if (hasDescription)
            size += CodedOutputStreamMicro.computeStringSize(60301, description);

        cachedSize = size;
        return size;
    }
}
