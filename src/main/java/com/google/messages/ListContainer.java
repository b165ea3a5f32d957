/*
 * Holds an optional Header as field 1 and two repeated lists of EntryMessage: children as field 2
 * and footers as field 3. Parsing appends each list occurrence in the order read. Writing emits
 * head, then every child, then every footer, and getSerializedSize() walks the same pieces, with getCachedSize() caching the
 * total.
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

public final class ListContainer extends MessageMicro
{
    private Header head = null;
    private boolean hasHead;
    /**
     * Both lists start as the immutable shared empty list and are replaced by separate ArrayLists
     * on their first element.
     */
    private List<EntryMessage> children = Collections.emptyList();
    private List<EntryMessage> footers = Collections.emptyList();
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
                // 10, 18 and 26 are fields 1, 2 and 3 with wire type 2.
                case 10:
                    Header localHeader = new Header();
                    input.readMessage(localHeader);
                    if (localHeader == null)
                        throw new NullPointerException();
                    this.hasHead = true;
                    this.head = localHeader;
                    break;
                case 18:
                    EntryMessage localEntryMessage2 = new EntryMessage();
                    input.readMessage(localEntryMessage2);
                    if (localEntryMessage2 == null)
                        throw new NullPointerException();
                    // An add on the initial empty list would throw, so it is swapped out before
                    // the first element.
                    if (this.children.isEmpty())
                        this.children = new ArrayList();
                    this.children.add(localEntryMessage2);
                    break;
                case 26:
                    EntryMessage localEntryMessage1 = new EntryMessage();
                    input.readMessage(localEntryMessage1);
                    if (localEntryMessage1 == null)
                        throw new NullPointerException();
                    if (this.footers.isEmpty())
                        this.footers = new ArrayList();
                    this.footers.add(localEntryMessage1);
            }
        }
    }

    @Override
    public final void writeTo(final CodedOutputStreamMicro output)
        throws IOException
    {
        if (this.hasHead)
            output.writeMessage(1, this.head);
        // The same EntryMessage type is written under field 2 or field 3 depending only on which
        // list holds it; an empty list emits nothing.
        Iterator localIterator1 = this.children.iterator();
        while (localIterator1.hasNext())
        {
            EntryMessage localEntryMessage2 = (EntryMessage)localIterator1.next();
            output.writeMessage(2, localEntryMessage2);
        }
        Iterator localIterator2 = this.footers.iterator();
        while (localIterator2.hasNext())
        {
            EntryMessage localEntryMessage1 = (EntryMessage)localIterator2.next();
            output.writeMessage(3, localEntryMessage1);
        }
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
            j = 0 + CodedOutputStreamMicro.computeMessageSize(1, this.head);
        Iterator localIterator1 = this.children.iterator();
        // The nested loops add every child under field 2, then every footer under field 3, and
        // only then store and return the total. For example, one child and two footers add three
        // entries before the cache is set.
        while (true)
        {
            if (!localIterator1.hasNext())
            {
                Iterator localIterator2 = this.footers.iterator();
                while (true)
                {
                    if (!localIterator2.hasNext())
                    {
                        this.serializedSize = j;
                        return j;
                    }
                    EntryMessage localEntryMessage1 = (EntryMessage)localIterator2.next();
                    j += CodedOutputStreamMicro.computeMessageSize(3, localEntryMessage1);
                }
            }
            EntryMessage localEntryMessage = (EntryMessage)localIterator1.next();
            j += CodedOutputStreamMicro.computeMessageSize(2, localEntryMessage);
        }
    }
}
