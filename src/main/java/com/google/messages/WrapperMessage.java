/*
 * Wraps a single optional ItemMessage as field 1; ExtraBlock stores one of these as its trailer.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class WrapperMessage extends com.google.protobuf.micro.c
{
    private ItemMessage item = null;
    private boolean hasItem;
    private int serializedSize = -1;

    @Override
    public final com.google.protobuf.micro.c a(final com.google.protobuf.micro.b input)
    {
        while (true)
        {
            int i = input.a();
            switch (i)
            {
                default:
                    // Values with no case go to input.b(i), and a false result ends parsing.
                    if (!input.b(i))
                        return this;
                    break;
                case 0:
                    return this;
                // 10 is field 1 with wire type 2. A second occurrence replaces item with a new
                // ItemMessage.
                case 10:
                    ItemMessage localItemMessage = new ItemMessage();
                    input.a(localItemMessage);
                    if (localItemMessage == null)
                        throw new NullPointerException();
                    this.hasItem = true;
                    this.item = localItemMessage;
            }
        }
    }

    @Override
    public final void a(final CodedOutputStreamMicro output)
        throws IOException
    {
        if (this.hasItem)
            output.a(1, this.item);
    }

    @Override
    public final int a()
    {
        // The size is computed only while the cache is negative.
        if (this.serializedSize < 0)
            b();
        return this.serializedSize;
    }

    @Override
    public final int b()
    {
        int i = 0;
        int j = i;
        // The size is 0 when no item was read, matching a(output), which then writes nothing.
        if (this.hasItem)
            j = i + CodedOutputStreamMicro.b(1, this.item);
        this.serializedSize = j;
        return j;
    }
}
