/*
 * Protocol buffer message with one optional string at field 10101, parsed from key 80810 (10101 <<
 * 3 = 80808, plus wire type 2) and written and sized under 10101.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Note extends MessageMicro
{
    /**
     * text defaults to "" and hasText to false; only hasText decides whether the writer and getSerializedSize()
     * include it, so an empty string still gets written once parsed.
     */
    private boolean hasText = false;
    private String  text    = "";
    private int cachedSize  = -1;


    public Note()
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

                // A repeated key keeps the last string.
                case 80810:
                {
                    String value = input.readString();
                    hasText = true;
                    text = value;
                    break;
                }
            }
        }
    }

    /**
     * Returns "" both when the field was absent and when it was parsed empty.
     */
    public final String getText()
    {
        return text;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException
    {
        if (hasText)
            output.writeString(10101, text);
    }

    // Returns the cached size, computing it on first use.
    @Override
    public final int getCachedSize()
    {
        if (cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    @Override
    public final int getSerializedSize()
    {
        int size = 0;

        if (hasText)
            size += CodedOutputStreamMicro.computeStringSize(10101, text);

        cachedSize = size;
        return size;
    }
}
