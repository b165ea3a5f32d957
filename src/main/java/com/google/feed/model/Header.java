/*
 * Protocol buffer message carrying one optional Item at field 301, read from key 2410 (301 << 3 |
 * 2 = 2410) and written and sized under 301; an empty Header writes no bytes and sizes to 0.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.b;
import com.google.protobuf.micro.c;

import java.io.IOException;

public final class Header extends c
{
    /**
     * The flag is what the writer and b() test; it turns true only when key 2410 is parsed.
     */
    private boolean hasItem = false;
    private Item item = null;
    private int cachedSize = -1;


    public Header()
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

                // Each occurrence replaces item with a newly parsed Item, so the last 2410 key
                // wins.
                case 2410:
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

    /**
     * Returns null if the message held no 2410 key.
     */
    public final Item getItem()
    {
        return item;
    }

    @Override
    public final void a(CodedOutputStreamMicro output) throws IOException
    {
        if (hasItem)
            output.a(301, item);
    }

    // Returns the cached size, computing it on first use.
    @Override
    public final int a()
    {
        // -1 means b() has not run; later calls reuse the stored total.
        if (cachedSize < 0)
            b();
        return cachedSize;
    }

    @Override
    public final int b()
    {
        int size = 0;

        if (hasItem)
            size += CodedOutputStreamMicro.b(301, item);

        cachedSize = size;
        return size;
    }
}
