/*
 * Protocol buffer message wrapping one optional Item at field 501; key 4010 (501 << 3 | 2) fills
 * it during parsing, and the writer and b() emit and size it under 501.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.b;
import com.google.protobuf.micro.c;

import java.io.IOException;

public final class Footer extends c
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

                // A repeated 4010 key parses a new Item that replaces the previous one.
                case 4010:
                {
                    Item value = new Item();
                    input.a(value);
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
    public final void a(CodedOutputStreamMicro output) throws IOException
    {
        if (hasItem)
            output.a(501, item);
    }

    // Returns the cached size, computing it on first use.
    @Override
    public final int a()
    {
        if (cachedSize < 0)
            b();
        return cachedSize;
    }

    /**
     * Recomputes on each call and stores the total for a() to reuse.
     */
    @Override
    public final int b()
    {
        int size = 0;

        if (hasItem)
            size += CodedOutputStreamMicro.b(501, item);

        cachedSize = size;
        return size;
    }
}
