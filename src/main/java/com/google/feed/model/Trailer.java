/*
 * Protocol buffer message wrapping one optional Item, parsed from key 6410 (801 << 3 | 2) and
 * written and sized under field 801; with no payload it writes nothing and sizes to 0.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Trailer extends MessageMicro
{
    /**
     * hasPayload, not a null check, decides whether the writer and getSerializedSize() include payload; both are
     * set only by the parser.
     */
    private boolean hasPayload = false;
    private Item payload = null;
    private int cachedSize = -1;


    public Trailer()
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

                // Each 6410 key parses into a new Item, so a repeated key keeps only the last
                // payload.
                case 6410:
                {
                    Item value = new Item();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasPayload = true;
                    payload = value;
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException
    {
        if (hasPayload)
            output.writeMessage(801, payload);
    }

    // Returns the cached size, computing it on first use.
    @Override
    public final int getCachedSize()
    {
        // cachedSize stays -1 until getSerializedSize() runs; after that this returns the stored total without
        // recomputing.
        if (cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    @Override
    public final int getSerializedSize()
    {
        int size = 0;

        if (hasPayload)
            size += CodedOutputStreamMicro.computeMessageSize(801, payload);

        cachedSize = size;
        return size;
    }
}
