/*
 * Holds an optional Header as field 1 and an optional string title as field 2. It uses the same
 * read loop, ordered write and cached size as the other messages here.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class NamedReference extends MessageMicro
{
    private Header head = null;
    private boolean hasHead;
    private String title = "";
    private boolean hasTitle;
    private int serializedSize = -1;

    @Override
    public final MessageMicro mergeFrom(final CodedInputStreamMicro input)
    {
        while (true)
        {
            int i = input.readTag();
            switch (i)
            {
                default:
                    // Values with no case go to input.skipField(i), and a false result ends parsing.
                    if (!input.skipField(i))
                        return this;
                    break;
                case 0:
                    return this;
                // 10 = 1*8+2 and 18 = 2*8+2, so both fields use wire type 2.
                case 10:
                    Header localHeader = new Header();
                    input.readMessage(localHeader);
                    if (localHeader == null)
                        throw new NullPointerException();
                    this.hasHead = true;
                    this.head = localHeader;
                    break;
                case 18:
                    // A repeated title replaces the earlier one.
                    this.title = input.readString();
                    this.hasTitle = true;
            }
        }
    }

    @Override
    public final void writeTo(final CodedOutputStreamMicro output)
        throws IOException
    {
        if (this.hasHead)
            output.writeMessage(1, this.head);
        if (this.hasTitle)
            output.writeString(2, this.title);
    }

    @Override
    public final int getCachedSize()
    {
        // The size is computed only while the cache is negative.
        if (this.serializedSize < 0)
            getSerializedSize();
        return this.serializedSize;
    }

    @Override
    public final int getSerializedSize()
    {
        int i = 0;
        int j = i;
        if (this.hasHead)
            j = i + CodedOutputStreamMicro.computeMessageSize(1, this.head);
        if (this.hasTitle)
            j += CodedOutputStreamMicro.computeStringSize(2, this.title);
        // The stored total is 0 when neither flag is set.
        this.serializedSize = j;
        return j;
    }
}
