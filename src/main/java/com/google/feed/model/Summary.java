/*
 * Protocol buffer message with an optional int total, an optional Item and three optional strings,
 * at fields 901, 902, 904, 905 and 906. The parser keys are number << 3 plus wire type: total is
 * 901 << 3 = 7208 with type 0, the others add 2, giving 7218, 7234, 7242 and 7250. The writer and
 * getSerializedSize() emit and size present fields in that ascending order. Only has-flags decide presence, so
 * parsed zeros and empty strings are still written.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Summary extends MessageMicro
{
    /**
     * total starts at 0; hasTotal is the only way to tell a parsed 0 from an absent value.
     */
    private boolean hasTotal = false;
    private int     total   = 0;
    private boolean hasItem = false;
    private Item    item    = null;
    private boolean hasTitle = false;
    private String  title   = "";
    private boolean hasSubtitle = false;
    private String  subtitle = "";
    private boolean hasNote = false;
    private String  note    = "";
    private int cachedSize  = -1;


    public Summary()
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

                // The one wire-type-0 key; it uses a different read call than the string cases, so
                // changing total's type means changing both this key and that call.
                case 7208:
                {
                    int value = input.readInt32();
                    hasTotal = true;
                    total = value;
                    break;
                }

                // A fresh Item is parsed for each 7218 key, so a duplicate overwrites; the same
                // last-wins rule holds for every field here.
                case 7218:
                {
                    Item value = new Item();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasItem = true;
                    item = value;
                    break;
                }

                case 7234:
                {
                    String value = input.readString();
                    hasTitle = true;
                    title = value;
                    break;
                }

                case 7242:
                {
                    String value = input.readString();
                    hasSubtitle = true;
                    subtitle = value;
                    break;
                }

                case 7250:
                {
                    String value = input.readString();
                    hasNote = true;
                    note = value;
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException
    {
        if (hasTotal)
            output.writeInt32(901, total);

        if (hasItem)
            output.writeMessage(902, item);

        if (hasTitle)
            output.writeString(904, title);

        if (hasSubtitle)
            output.writeString(905, subtitle);

        if (hasNote)
            output.writeString(906, note);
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

        // total is sized through computeInt32Size, the strings and item through computeStringSize and computeMessageSize; keep each term's
        // number equal to the writer's.
        if (hasTotal)
            size += CodedOutputStreamMicro.computeInt32Size(901, total);

        if (hasItem)
            size += CodedOutputStreamMicro.computeMessageSize(902, item);

        if (hasTitle)
            size += CodedOutputStreamMicro.computeStringSize(904, title);

        if (hasSubtitle)
            size += CodedOutputStreamMicro.computeStringSize(905, subtitle);

        if (hasNote)
            size += CodedOutputStreamMicro.computeStringSize(906, note);

        cachedSize = size;
        return size;
    }
}
