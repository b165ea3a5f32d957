/*
 * Models a protocol buffer message holding up to eleven optional sub-messages, each stored as a
 * presence flag plus a value. mergeFrom fills the fields from a stream, writeTo
 * writes the present ones, and getSerializedSize() adds up their encoded sizes, which getCachedSize() caches. The parser, the
 * writer and getSerializedSize() must use the same field numbers: each parse key is the field number shifted left
 * three bits with wire type 2 added, as in 201 << 3 | 2 = 1610. Absent fields stay null and are
 * skipped on output, so an empty Bundle writes nothing and sizes to 0.
 */
package com.google.feed.model;

import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Bundle extends MessageMicro
{
    /**
     * Each has-flag starts false and is set only by the parser; the writer and getSerializedSize() test the flag,
     * never the value, so a field counts as present only after its key was read.
     */
    private boolean hasInfo = false;
    private Info    info    = null;
    private boolean hasHeader = false;
    private Header  header  = null;
    private boolean hasBody = false;
    private Body    body    = null;
    private boolean hasFooter = false;
    private Footer  footer  = null;
    private boolean hasMeta = false;
    private Meta    meta    = null;
    private boolean hasStats = false;
    private Stats   stats   = null;
    private boolean hasTrailer = false;
    private Trailer trailer = null;
    private boolean hasSummary = false;
    private Summary summary = null;
    private boolean hasExtra = false;
    private Extra   extra   = null;
    private boolean hasDetails = false;
    private Details details = null;
    private boolean hasNote = false;
    private Note    note    = null;
    /**
     * -1 marks a size not yet computed; getSerializedSize() overwrites it on every call, and getCachedSize() calls getSerializedSize() only
     * while it is still negative.
     */
    private int cachedSize  = -1;


    public Bundle()
    {}

    // Reads fields until the end tag; unknown tags are skipped.
    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input)
    {
        int tag;

        // Each pass handles one key: key 0 or a false result in the default branch returns, and
        // any other key stores one field and loops again.
        while (true)
        {
            tag = input.readTag();
            switch (tag)
            {
                // On key 0 the message returns as filled so far; unseen fields keep false flags
                // and null values.
                case 0:
                    return this;

                default:
                    // A false result ends parsing early without an exception, leaving the fields
                    // already read in place.
                    if (!input.skipField(tag))
                        return this;
                    break;

                // Key 1610 pairs with field 201 in the writer: 201 << 3 = 1608, plus wire type 2
                // gives 1610. Every occurrence parses into a fresh Info, so if the key repeats,
                // the last one wins.
                case 1610:
                {
                    Info value = new Info();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasInfo = true;
                    info = value;
                    break;
                }

                // The remaining keys follow the same formula: 2410 is field 301, 3210 is 401, and
                // so on in steps of 800 up to 8810 for field 1101.
                case 2410:
                {
                    Header value = new Header();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasHeader = true;
                    header = value;
                    break;
                }

                case 3210:
                {
                    Body value = new Body();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasBody = true;
                    body = value;
                    break;
                }

                case 4010:
                {
                    Footer value = new Footer();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasFooter = true;
                    footer = value;
                    break;
                }

                case 4810:
                {
                    Meta value = new Meta();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasMeta = true;
                    meta = value;
                    break;
                }

                case 5610:
                {
                    Stats value = new Stats();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasStats = true;
                    stats = value;
                    break;
                }

                case 6410:
                {
                    Trailer value = new Trailer();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasTrailer = true;
                    trailer = value;
                    break;
                }

                case 7210:
                {
                    Summary value = new Summary();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasSummary = true;
                    summary = value;
                    break;
                }

                case 8010:
                {
                    Extra value = new Extra();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasExtra = true;
                    extra = value;
                    break;
                }

                case 8810:
                {
                    Details value = new Details();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasDetails = true;
                    details = value;
                    break;
                }

                // 80810 is 10101 << 3 | 2, the writer's number for note; it breaks the step-of-800
                // pattern, so check it separately when renumbering.
                case 80810:
                {
                    Note value = new Note();
                    input.readMessage(value);
                    if (value == null)
                        throw new NullPointerException();
                    hasNote = true;
                    note = value;
                    break;
                }
            }
        }
    }

    /**
     * Returns null when no 1610 key was parsed; there is no has-accessor here, so null is how
     * callers detect absence.
     */
    public final Info getInfo()
    {
        return info;
    }

    public final Header getHeader()
    {
        return header;
    }

    public final Body getBody()
    {
        return body;
    }

    public final Meta getMeta()
    {
        return meta;
    }

    public final Stats getStats()
    {
        return stats;
    }

    public final Extra getExtra()
    {
        return extra;
    }

    public final Details getDetails()
    {
        return details;
    }

    public final Note getNote()
    {
        return note;
    }

    /**
     * Writes present fields in ascending field number from 201 to 10101; any number changed here
     * must change in getSerializedSize() and in the parser's key too, or sizes and round trips disagree.
     */
    @Override
    public final void writeTo(CodedOutputStreamMicro output) throws IOException
    {
        if (hasInfo)
            output.writeMessage(201, info);

        if (hasHeader)
            output.writeMessage(301, header);

        if (hasBody)
            output.writeMessage(401, body);

        if (hasFooter)
            output.writeMessage(501, footer);

        if (hasMeta)
            output.writeMessage(601, meta);

        if (hasStats)
            output.writeMessage(701, stats);

        if (hasTrailer)
            output.writeMessage(801, trailer);

        if (hasSummary)
            output.writeMessage(901, summary);

        if (hasExtra)
            output.writeMessage(1001, extra);

        if (hasDetails)
            output.writeMessage(1101, details);

        if (hasNote)
            output.writeMessage(10101, note);
    }

    // Returns the cached size, computing it on first use.
    @Override
    public final int getCachedSize()
    {
        // Once set, the stored figure is returned without revisiting the fields, so a parse after
        // the first sizing needs a fresh getSerializedSize() call for the number to reflect it.
        if (cachedSize < 0)
            getSerializedSize();
        return cachedSize;
    }

    /**
     * Recomputes from scratch by adding each present field's encoded size under the writer's
     * number, then stores the total in cachedSize; with nothing present it returns and caches 0.
     */
    @Override
    public final int getSerializedSize()
    {
        int size = 0;

        if (hasInfo)
            size += CodedOutputStreamMicro.computeMessageSize(201, info);

        if (hasHeader)
            size += CodedOutputStreamMicro.computeMessageSize(301, header);

        if (hasBody)
            size += CodedOutputStreamMicro.computeMessageSize(401, body);

        if (hasFooter)
            size += CodedOutputStreamMicro.computeMessageSize(501, footer);

        if (hasMeta)
            size += CodedOutputStreamMicro.computeMessageSize(601, meta);

        if (hasStats)
            size += CodedOutputStreamMicro.computeMessageSize(701, stats);

        if (hasTrailer)
            size += CodedOutputStreamMicro.computeMessageSize(801, trailer);

        if (hasSummary)
            size += CodedOutputStreamMicro.computeMessageSize(901, summary);

        if (hasExtra)
            size += CodedOutputStreamMicro.computeMessageSize(1001, extra);

        if (hasDetails)
            size += CodedOutputStreamMicro.computeMessageSize(1101, details);

        if (hasNote)
            size += CodedOutputStreamMicro.computeMessageSize(10101, note);

        cachedSize = size;
        return size;
    }
}
