/*
 * Holds eight fields: a TimeRange, a StatusBlock, three Header messages, a label string, a
 * repeated list of ItemContainer and a WrapperMessage trailer. Parsing appends each field-7
 * occurrence to items, while each singular field keeps only its last occurrence. Writing emits the
 * flagged singular fields and every list element in field order, and b() sums the same pieces for
 * a() to cache. The list is the only field without a has-flag; an empty list stands for absence.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ExtraBlock extends com.google.protobuf.micro.c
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
    public final com.google.protobuf.micro.c a(final com.google.protobuf.micro.b input)
    {
        while (true)
        {
            int i = input.a();
            switch (i)
            {
                default:
                    // Values with no case go to input.b(i), and a false result ends parsing with
                    // what has been read so far.
                    if (!input.b(i))
                        return this;
                    break;
                case 0:
                    return this;
                // Cases 10 to 66 are fields 1 to 8, each equal to its field number times eight
                // plus two; for example, 58 = 7*8+2 for items.
                case 10:
                    TimeRange localTimeRange = new TimeRange();
                    input.a(localTimeRange);
                    if (localTimeRange == null)
                        throw new NullPointerException();
                    this.hasHeader = true;
                    this.header = localTimeRange;
                    break;
                case 18:
                    StatusBlock localStatusBlock = new StatusBlock();
                    input.a(localStatusBlock);
                    if (localStatusBlock == null)
                        throw new NullPointerException();
                    this.hasDetails = true;
                    this.details = localStatusBlock;
                    break;
                case 26:
                    Header localHeader1 = new Header();
                    input.a(localHeader1);
                    if (localHeader1 == null)
                        throw new NullPointerException();
                    this.hasFirst = true;
                    this.first = localHeader1;
                    break;
                case 34:
                    Header localHeader2 = new Header();
                    input.a(localHeader2);
                    if (localHeader2 == null)
                        throw new NullPointerException();
                    this.hasSecond = true;
                    this.second = localHeader2;
                    break;
                case 42:
                    Header localHeader3 = new Header();
                    input.a(localHeader3);
                    if (localHeader3 == null)
                        throw new NullPointerException();
                    this.hasThird = true;
                    this.third = localHeader3;
                    break;
                case 50:
                    // Field 6 is the only string. A repeat replaces the earlier label.
                    this.label = input.f();
                    this.hasLabel = true;
                    break;
                case 58:
                    ItemContainer localItemContainer = new ItemContainer();
                    input.a(localItemContainer);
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
                    input.a(localWrapperMessage);
                    if (localWrapperMessage == null)
                        throw new NullPointerException();
                    this.hasTrailer = true;
                    this.trailer = localWrapperMessage;
            }
        }
    }

    @Override
    public final void a(final CodedOutputStreamMicro output)
        throws IOException
    {
        if (this.hasHeader)
            output.a(1, this.header);
        if (this.hasDetails)
            output.a(2, this.details);
        if (this.hasFirst)
            output.a(3, this.first);
        if (this.hasSecond)
            output.a(4, this.second);
        if (this.hasThird)
            output.a(5, this.third);
        if (this.hasLabel)
            output.a(6, this.label);
        // Writes each element as its own field-7 entry, in list order, and an empty list writes
        // nothing. Because this loop sits between fields 6 and 8, the output stays in ascending
        // field order.
        Iterator localIterator = this.items.iterator();
        while (localIterator.hasNext())
        {
            ItemContainer localItemContainer = (ItemContainer)localIterator.next();
            output.a(7, localItemContainer);
        }
        if (this.hasTrailer)
            output.a(8, this.trailer);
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
        if (this.hasHeader)
            j = i + CodedOutputStreamMicro.b(1, this.header);
        if (this.hasDetails)
            j += CodedOutputStreamMicro.b(2, this.details);
        if (this.hasFirst)
            j += CodedOutputStreamMicro.b(3, this.first);
        if (this.hasSecond)
            j += CodedOutputStreamMicro.b(4, this.second);
        if (this.hasThird)
            j += CodedOutputStreamMicro.b(5, this.third);
        if (this.hasLabel)
            j += CodedOutputStreamMicro.b(6, this.label);
        // Must add one field-7 size per element, mirroring the write loop exactly; for example,
        // three items add three entries.
        Iterator localIterator = this.items.iterator();
        while (localIterator.hasNext())
        {
            ItemContainer localItemContainer = (ItemContainer)localIterator.next();
            j += CodedOutputStreamMicro.b(7, localItemContainer);
        }
        if (this.hasTrailer)
            j += CodedOutputStreamMicro.b(8, this.trailer);
        // b() recomputes and stores the total on every call.
        this.serializedSize = j;
        return j;
    }
}
