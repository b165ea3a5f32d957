/*
 * Protocol buffer message wrapping one optional Item, parsed from key 6410 (801 << 3 | 2) and
 * written and sized under field 801; with no payload it writes nothing and sizes to 0.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.b;
import com.google.protobuf.micro.c;

import java.io.IOException;

public final class Trailer extends c
{
    /**
     * hasPayload, not a null check, decides whether the writer and b() include payload; both are
     * set only by the parser.
     */
    private boolean hasPayload = false;
    private Item payload = null;
    private int cachedSize = -1;


    public Trailer()
    {}

    // Reads fields until the end tag; unknown tags are skipped.
    @Override
    public final c a(b input)
    {
        int tag;

        while (true)
        {
            tag = input.a();
            switch (tag)
            {
                case 0:
                    return this;

                default:
                    if (!input.b(tag))
                        return this;
                    break;

                // Each 6410 key parses into a new Item, so a repeated key keeps only the last
                // payload.
                case 6410:
                {
                    Item value = new Item();
                    input.a(value);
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
    public final void a(CodedOutputStreamMicro output) throws IOException
    {
        if (hasPayload)
            output.a(801, payload);
    }

    // Returns the cached size, computing it on first use.
    @Override
    public final int a()
    {
        // cachedSize stays -1 until b() runs; after that this returns the stored total without
        // recomputing.
        if (cachedSize < 0)
            b();
        return cachedSize;
    }

    @Override
    public final int b()
    {
        int size = 0;

        if (hasPayload)
            size += CodedOutputStreamMicro.b(801, payload);

        cachedSize = size;
        return size;
    }
}
