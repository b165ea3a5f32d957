/*
 * Holds eight fields: a TimeRange, a StatusBlock, three Header messages, a label string, a
 * repeated list of ItemContainer and a WrapperMessage trailer. Parsing appends each field-7
 * occurrence to items, while each singular field keeps only its last occurrence. Writing emits the
 * flagged singular fields and every list element in field order, and getSerializedSize() sums the same pieces for
 * getCachedSize() to cache. The list is the only field without a has-flag; an empty list stands for absence.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ExtraBlock extends MessageMicro
{
    private TimeRange header = null;
    private boolean hasHeader;
    private StatusBlock details = null;
    private boolean hasDetails;
    private Header first = null;
    private boolean hasFirst;
    private Header second = null;
    private boolean hasSecond;
    private Header third = null;
    private boolean hasThird;
    private String label = "";
    private boolean hasLabel;
    /**
     * Starts as the shared immutable list from Collections.emptyList(). Calling add on it would
     * throw UnsupportedOperationException, so parsing swaps in an ArrayList before the first add.
     */
    private List<ItemContainer> items = Collections.emptyList();
    private WrapperMessage trailer = null;
    private boolean hasTrailer;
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
                    // Values with no case go to input.skipField(i), and a false result ends parsing with
                    // what has been read so far.
                    if (!input.skipField(i))
                        return this;
                    break;
                case 0:
                    return this;
                // Cases 10 to 66 are fields 1 to 8, each equal to its field number times eight
                // plus two; for example, 58 = 7*8+2 for items.
                case 10:
                    TimeRange localTimeRange = new TimeRange();
                    input.readMessage(localTimeRange);
                    if (localTimeRange == null)
                        throw new NullPointerException();
                    this.hasHeader = true;
                    this.header = localTimeRange;
                    break;
                case 18:
                    StatusBlock localStatusBlock = new StatusBlock();
                    input.readMessage(localStatusBlock);
                    if (localStatusBlock == null)
                        throw new NullPointerException();
                    this.hasDetails = true;
                    this.details = localStatusBlock;
                    break;
                case 26:
                    Header localHeader1 = new Header();
                    input.readMessage(localHeader1);
                    if (localHeader1 == null)
                        throw new NullPointerException();
                    this.hasFirst = true;
                    this.first = localHeader1;
                    break;
                case 34:
                    Header localHeader2 = new Header();
                    input.readMessage(localHeader2);
                    if (localHeader2 == null)
                        throw new NullPointerException();
                    this.hasSecond = true;
                    this.second = localHeader2;
                    break;
                case 42:
                    Header localHeader3 = new Header();
                    input.readMessage(localHeader3);
                    if (localHeader3 == null)
                        throw new NullPointerException();
                    this.hasThird = true;
                    this.third = localHeader3;
                    break;
                case 50:
                    // Field 6 is the only string. A repeat replaces the earlier label.
                    this.label = input.readString();
                    this.hasLabel = true;
                    break;
                case 58:
                    ItemContainer localItemContainer = new ItemContainer();
                    input.readMessage(localItemContainer);
                    if (localItemContainer == null)
                        throw new NullPointerException();
                    // Swaps in a new ArrayList only while the list is empty. Later elements go
                    // into the same ArrayList, which keeps them in the order they were read.
                    if (this.items.isEmpty())
                        this.items = new ArrayList();
                    this.items.add(localItemContainer);
                    break;
                case 66:
                    WrapperMessage localWrapperMessage = new WrapperMessage();
                    input.readMessage(localWrapperMessage);
                    if (localWrapperMessage == null)
                        throw new NullPointerException();
                    this.hasTrailer = true;
                    this.trailer = localWrapperMessage;
            }
        }
    }

    @Override
    public final void writeTo(final CodedOutputStreamMicro output)
        throws IOException
    {
        if (this.hasHeader)
            output.writeMessage(1, this.header);
        if (this.hasDetails)
            output.writeMessage(2, this.details);
        if (this.hasFirst)
            output.writeMessage(3, this.first);
        if (this.hasSecond)
            output.writeMessage(4, this.second);
        if (this.hasThird)
            output.writeMessage(5, this.third);
        if (this.hasLabel)
            output.writeString(6, this.label);
        // Writes each element as its own field-7 entry, in list order, and an empty list writes
        // nothing. Because this loop sits between fields 6 and 8, the output stays in ascending
        // field order.
        Iterator localIterator = this.items.iterator();
        while (localIterator.hasNext())
        {
            ItemContainer localItemContainer = (ItemContainer)localIterator.next();
            output.writeMessage(7, localItemContainer);
        }
        if (this.hasTrailer)
            output.writeMessage(8, this.trailer);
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
        if (this.hasHeader)
            j = i + CodedOutputStreamMicro.computeMessageSize(1, this.header);
        if (this.hasDetails)
            j += CodedOutputStreamMicro.computeMessageSize(2, this.details);
        if (this.hasFirst)
            j += CodedOutputStreamMicro.computeMessageSize(3, this.first);
        if (this.hasSecond)
            j += CodedOutputStreamMicro.computeMessageSize(4, this.second);
        if (this.hasThird)
            j += CodedOutputStreamMicro.computeMessageSize(5, this.third);
        if (this.hasLabel)
            j += CodedOutputStreamMicro.computeStringSize(6, this.label);
        // Must add one field-7 size per element, mirroring the write loop exactly; for example,
        // three items add three entries.
        Iterator localIterator = this.items.iterator();
        while (localIterator.hasNext())
        {
            ItemContainer localItemContainer = (ItemContainer)localIterator.next();
            j += CodedOutputStreamMicro.computeMessageSize(7, localItemContainer);
        }
        if (this.hasTrailer)
            j += CodedOutputStreamMicro.computeMessageSize(8, this.trailer);
        // getSerializedSize() recomputes and stores the total on every call.
        this.serializedSize = j;
        return j;
    }
}
