/*
 * Protocol buffer message of six strings and one int, each optional with its own has-flag. The
 * parser derives each key as field number << 3 plus wire type: strings use type 2, as in 1103 << 3
 * | 2 = 8826, and count uses type 0, so 1106 << 3 = 8848. The writer emits present fields in
 * ascending number from 1101 to 110201 and getSerializedSize() sizes the same numbers, caching the total for getCachedSize().
 * Getters return the defaults "" or 0 for absent fields, and hasLink and hasCode let callers tell
 * absent from empty.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Details extends MessageMicro
{
    private boolean hasName = false;
    private String  name    = "";
    private boolean hasTitle = false;
    private String  title   = "";
    private boolean hasSubtitle = false;
    private String  subtitle = "";
    private boolean hasLink = false;
    private String  link    = "";
    /**
     * count is the only numeric field; its key 8848 has wire type 0, and both its parse call and
     * its size call differ from those used for the strings, so keep them paired if its type
     * changes.
     */
    private boolean hasCount = false;
    private int     count   = 0;
    private boolean hasCode = false;
    private String  code    = "";
    private boolean hasText = false;
    private String  text    = "";
    private int cachedSize  = -1;


    public Details()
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

                // Key 8810 is field 1101 (1101 << 3 = 8808, plus 2); repeated keys overwrite, so
                // the last value of each field wins.
                case 8810:
                {
                    String value = input.readString();
                    hasName = true;
                    name = value;
                    break;
                }

                case 8826:
                {
                    String value = input.readString();
                    hasTitle = true;
                    title = value;
                    break;
                }

                case 8834:
                {
                    String value = input.readString();
                    hasSubtitle = true;
                    subtitle = value;
                    break;
                }

                case 8842:
                {
                    String value = input.readString();
                    hasLink = true;
                    link = value;
                    break;
                }

                case 8848:
                {
                    int value = input.readInt32();
                    hasCount = true;
                    count = value;
                    break;
                }

                case 8858:
                {
                    String value = input.readString();
                    hasCode = true;
                    code = value;
                    break;
                }

                // 881610 = 110201 << 3 | 2, pairing with the writer's 110201 for text.
                case 881610:
                {
                    String value = input.readString();
                    hasText = true;
                    text = value;
                    break;
                }
            }
        }
    }

    public final String getTitle()
    {
        return title;
    }

    public final String getSubtitle()
    {
        return subtitle;
    }

    public final String getLink()
    {
        return link;
    }

    /**
     * Distinguishes a link parsed as an empty string from no link at all, which getLink alone
     * cannot, since both return "".
     */
    public final boolean hasLink()
    {
        return hasLink;
    }

    /**
     * Returns 0 when no 8848 key was read; there is no presence check for count, so 0 is
     * ambiguous.
     */
    public final int getCount()
    {
        return count;
    }

    public final String getCode()
    {
        return code;
    }

    public final boolean hasCode()
    {
        return hasCode;
    }

    public final String getText()
    {
        return text;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException
    {
        if (hasName)
            output.writeString(1101, name);

        if (hasTitle)
            output.writeString(1103, title);

        if (hasSubtitle)
            output.writeString(1104, subtitle);

        if (hasLink)
            output.writeString(1105, link);

        if (hasCount)
            output.writeInt32(1106, count);

        if (hasCode)
            output.writeString(1107, code);

        if (hasText)
            output.writeString(110201, text);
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
     * Every present field is added, including empty strings, because the flags rather than the
     * values gate each term; with none present the cached result is 0.
     */
    @Override
    public final int getSerializedSize()
    {
        int size = 0;

        if (hasName)
            size += CodedOutputStreamMicro.computeStringSize(1101, name);

        if (hasTitle)
            size += CodedOutputStreamMicro.computeStringSize(1103, title);

        if (hasSubtitle)
            size += CodedOutputStreamMicro.computeStringSize(1104, subtitle);

        if (hasLink)
            size += CodedOutputStreamMicro.computeStringSize(1105, link);

        if (hasCount)
            size += CodedOutputStreamMicro.computeInt32Size(1106, count);

        if (hasCode)
            size += CodedOutputStreamMicro.computeStringSize(1107, code);

        if (hasText)
            size += CodedOutputStreamMicro.computeStringSize(110201, text);

        cachedSize = size;
        return size;
    }
}
