/*
 * Carries nine optional fields, each guarded by a has-flag: id, timestamp, name, an owner
 * TimeRange, label, a StatusBlock and three Header messages. Getters are offered for the first
 * five. The read loop fills fields by case value, the write method emits only the flagged fields
 * in ascending field number, and getSerializedSize() sums the matching sizes, which getCachedSize() caches in serializedSize.
 * Field numbers differ from RecordEntry even for fields with the same name: here owner is field 4
 * and label is field 5.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class DetailedRecord extends MessageMicro
{
    /**
     * The longs default to 0 and the strings to empty; the has-flags record whether a value was
     * actually read.
     */
    private long id = 0L;
    private boolean hasId;
    private long timestamp = 0L;
    private boolean hasTimestamp;
    private String name = "";
    private boolean hasName;
    private TimeRange owner = null;
    private boolean hasOwner;
    private String label = "";
    private boolean hasLabel;
    private StatusBlock details = null;
    private boolean hasDetails;
    /**
     * meta, extraMeta and trailingMeta share the Header type and differ only by field number: 7, 8
     * and 9.
     */
    private Header meta = null;
    private boolean hasMeta;
    private Header extraMeta = null;
    private boolean hasExtraMeta;
    private Header trailingMeta = null;
    private boolean hasTrailingMeta;
    private int serializedSize = -1;

    @Override
    public final MessageMicro mergeFrom(final CodedInputStreamMicro input)
    {
        while (true)
        {
            int i = input.readTag();
            switch (i)
            {
                // Values with no case go to input.skipField(i), and a false result ends parsing with what
                // has been read so far.
                default:
                    if (!input.skipField(i))
                        return this;
                    break;
                case 0:
                    return this;
                // 8 and 16 are fields 1 and 2 with wire type 0. The remaining cases, 26 to 74,
                // step by eight through fields 3 to 9, all with wire type 2.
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
                    // Field 4 here is a TimeRange, whereas field 4 in RecordEntry is a string.
                    TimeRange localTimeRange = new TimeRange();
                    input.readMessage(localTimeRange);
                    if (localTimeRange == null)
                        throw new NullPointerException();
                    this.hasOwner = true;
                    this.owner = localTimeRange;
                    break;
                case 42:
                    this.label = input.readString();
                    this.hasLabel = true;
                    break;
                case 50:
                    // Field 6 is a StatusBlock, and a repeat replaces the previous one.
                    StatusBlock localStatusBlock = new StatusBlock();
                    input.readMessage(localStatusBlock);
                    if (localStatusBlock == null)
                        throw new NullPointerException();
                    this.hasDetails = true;
                    this.details = localStatusBlock;
                    break;
                case 58:
                    // Each Header case creates its own instance, so the three Header fields never
                    // share one object.
                    Header localHeader1 = new Header();
                    input.readMessage(localHeader1);
                    if (localHeader1 == null)
                        throw new NullPointerException();
                    this.hasMeta = true;
                    this.meta = localHeader1;
                    break;
                case 66:
                    Header localHeader2 = new Header();
                    input.readMessage(localHeader2);
                    if (localHeader2 == null)
                        throw new NullPointerException();
                    this.hasExtraMeta = true;
                    this.extraMeta = localHeader2;
                    break;
                case 74:
                    Header localHeader3 = new Header();
                    input.readMessage(localHeader3);
                    if (localHeader3 == null)
                        throw new NullPointerException();
                    this.hasTrailingMeta = true;
                    this.trailingMeta = localHeader3;
            }
        }
    }

    /**
     * Returns 0 when field 1 was never read. No has-accessor for id is offered, so callers cannot
     * tell that case from a parsed 0.
     */
    public final long getId()
    {
        return this.id;
    }

    public final long getTimestamp()
    {
        return this.timestamp;
    }

    /**
     * Returns the initial empty string when name was never read.
     */
    public final String getName()
    {
        return this.name;
    }

    public final boolean hasOwner()
    {
        return this.hasOwner;
    }

    /**
     * Null unless field 4 was read, so check hasOwner() first.
     */
    public final TimeRange getOwner()
    {
        return this.owner;
    }

    public final String getLabel()
    {
        return this.label;
    }

    public final boolean hasLabel()
    {
        return this.hasLabel;
    }

    @Override
    public final void writeTo(final CodedOutputStreamMicro output)
        throws IOException
    {
        // Writes go in ascending field number, and each must have a matching addition in getSerializedSize() to
        // keep the cached size equal to the bytes written.
        if (this.hasId)
            output.writeInt64(1, this.id);
        if (this.hasTimestamp)
            output.writeInt64(2, this.timestamp);
        if (this.hasName)
            output.writeString(3, this.name);
        if (this.hasOwner)
            output.writeMessage(4, this.owner);
        if (this.hasLabel)
            output.writeString(5, this.label);
        if (this.hasDetails)
            output.writeMessage(6, this.details);
        if (this.hasMeta)
            output.writeMessage(7, this.meta);
        if (this.hasExtraMeta)
            output.writeMessage(8, this.extraMeta);
        if (this.hasTrailingMeta)
            output.writeMessage(9, this.trailingMeta);
    }

    @Override
    public final int getCachedSize()
    {
        // Computes the size once, while the cache is negative, and then keeps returning the stored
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
        // The first present field assigns i + size instead of adding, but since i is 0 and j
        // equals i, the result is the same as adding.
        if (this.hasId)
            j = i + CodedOutputStreamMicro.computeInt64Size(1, this.id);
        if (this.hasTimestamp)
            j += CodedOutputStreamMicro.computeInt64Size(2, this.timestamp);
        if (this.hasName)
            j += CodedOutputStreamMicro.computeStringSize(3, this.name);
        if (this.hasOwner)
            j += CodedOutputStreamMicro.computeMessageSize(4, this.owner);
        if (this.hasLabel)
            j += CodedOutputStreamMicro.computeStringSize(5, this.label);
        if (this.hasDetails)
            j += CodedOutputStreamMicro.computeMessageSize(6, this.details);
        if (this.hasMeta)
            j += CodedOutputStreamMicro.computeMessageSize(7, this.meta);
        if (this.hasExtraMeta)
            j += CodedOutputStreamMicro.computeMessageSize(8, this.extraMeta);
        if (this.hasTrailingMeta)
            j += CodedOutputStreamMicro.computeMessageSize(9, this.trailingMeta);
        // getSerializedSize() recomputes and stores the total on every call.
        this.serializedSize = j;
        return j;
    }
}
