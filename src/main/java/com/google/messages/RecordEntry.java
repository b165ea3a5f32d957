/*
 * Carries two longs, two strings and three nested messages as optional fields 1 to 7, each with a
 * has-flag, and converts them to and from the protobuf micro runtime. mergeFrom(input) sets fields by case
 * value, writeTo(output) writes the flagged fields in field order, and getSerializedSize() sums the same fields' sizes,
 * which getCachedSize() caches. Only settings has public accessors.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class RecordEntry extends MessageMicro
{
    /**
     * id and timestamp stay 0 until they are parsed; hasId and hasTimestamp tell a parsed 0 apart
     * from an unset value.
     */
    private long id = 0L;
    private boolean hasId;
    private long timestamp = 0L;
    private boolean hasTimestamp;
    /**
     * The strings start as empty strings rather than null; the has-flags, not the value, decide
     * whether they are written.
     */
    private String name = "";
    private boolean hasName;
    private String label = "";
    private boolean hasLabel;
    private StatusBlock owner = null;
    private boolean hasOwner;
    private TimeRange settings = null;
    private boolean hasSettings;
    private Header meta = null;
    private boolean hasMeta;
    private int serializedSize = -1;

    @Override
    public final MessageMicro mergeFrom(final CodedInputStreamMicro input)
    {
        while (true)
        {
            int i = input.readTag();
            switch (i)
            {
                // Values with no case go to input.skipField(i), and a false result ends parsing with the
                // fields read so far kept.
                default:
                    if (!input.skipField(i))
                        return this;
                    break;
                case 0:
                    return this;
                // Case values follow field number times eight plus wire type. 8 = 1*8+0 and 16 =
                // 2*8+0 for the two longs, 26 = 3*8+2 and 34 = 4*8+2 for the strings, and 42, 50
                // and 58 for nested fields 5 to 7.
                case 8:
                    this.id = input.readInt64();
                    this.hasId = true;
                    break;
                case 16:
                    this.timestamp = input.readInt64();
                    this.hasTimestamp = true;
                    break;
                case 26:
                    this.name = input.readString();
                    this.hasName = true;
                    break;
                case 34:
                    this.label = input.readString();
                    this.hasLabel = true;
                    break;
                case 42:
                    // A later occurrence of field 5 replaces owner with a fresh StatusBlock, and
                    // the earlier content is dropped.
                    StatusBlock localStatusBlock = new StatusBlock();
                    input.readMessage(localStatusBlock);
                    if (localStatusBlock == null)
                        throw new NullPointerException();
                    this.hasOwner = true;
                    this.owner = localStatusBlock;
                    break;
                case 50:
                    TimeRange localTimeRange = new TimeRange();
                    input.readMessage(localTimeRange);
                    if (localTimeRange == null)
                        throw new NullPointerException();
                    this.hasSettings = true;
                    this.settings = localTimeRange;
                    break;
                case 58:
                    Header localHeader = new Header();
                    input.readMessage(localHeader);
                    if (localHeader == null)
                        throw new NullPointerException();
                    this.hasMeta = true;
                    this.meta = localHeader;
            }
        }
    }

    /**
     * Lets callers tell whether settings is present, since getSettings() returns null when field 6
     * was never read.
     */
    public final boolean hasSettings()
    {
        return this.hasSettings;
    }

    public final TimeRange getSettings()
    {
        return this.settings;
    }

    @Override
    public final void writeTo(final CodedOutputStreamMicro output)
        throws IOException
    {
        // Both longs are written with output.writeInt64 and sized with CodedOutputStreamMicro.computeInt64Size. Strings
        // and messages use their own output writers and CodedOutputStreamMicro sizes, so a field's write call and size
        // call must change together.
        if (this.hasId)
            output.writeInt64(1, this.id);
        if (this.hasTimestamp)
            output.writeInt64(2, this.timestamp);
        if (this.hasName)
            output.writeString(3, this.name);
        if (this.hasLabel)
            output.writeString(4, this.label);
        if (this.hasOwner)
            output.writeMessage(5, this.owner);
        if (this.hasSettings)
            output.writeMessage(6, this.settings);
        if (this.hasMeta)
            output.writeMessage(7, this.meta);
    }

    @Override
    public final int getCachedSize()
    {
        // The size is computed only while the cache is negative; later calls return the stored
        // total.
        if (this.serializedSize < 0)
            getSerializedSize();
        return this.serializedSize;
    }

    @Override
    public final int getSerializedSize()
    {
        int i = 0;
        int j = i;
        if (this.hasId)
            j = i + CodedOutputStreamMicro.computeInt64Size(1, this.id);
        if (this.hasTimestamp)
            j += CodedOutputStreamMicro.computeInt64Size(2, this.timestamp);
        if (this.hasName)
            j += CodedOutputStreamMicro.computeStringSize(3, this.name);
        if (this.hasLabel)
            j += CodedOutputStreamMicro.computeStringSize(4, this.label);
        if (this.hasOwner)
            j += CodedOutputStreamMicro.computeMessageSize(5, this.owner);
        if (this.hasSettings)
            j += CodedOutputStreamMicro.computeMessageSize(6, this.settings);
        if (this.hasMeta)
            j += CodedOutputStreamMicro.computeMessageSize(7, this.meta);
        // Overwrites the cache on every call, so a direct call to getSerializedSize() refreshes what getCachedSize() returns.
        this.serializedSize = j;
        return j;
    }
}
