/*
 * Holds up to five optional nested messages under large field numbers. Three of them use the same
 * numbers and types as in ContainerMessage2: TrailerBlock 50577878, FooterBlock 50590275 and
 * MetaBlock 50732276. ExtraBlock keeps a list of these messages. Parsing, ordered writing and the
 * size cached in serializedSize follow the same pattern as the other messages.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class ItemContainer extends com.google.protobuf.micro.c
{
    private TrailerBlock header = null;
    private boolean hasHeader;
    private FooterBlock details = null;
    private boolean hasDetails;
    private MetaBlock settings = null;
    private boolean hasSettings;
    private ExtraInfo extra = null;
    private boolean hasExtra;
    private TrailerMessage trailer = null;
    private boolean hasTrailer;
    private int serializedSize = -1;

    @Override
    public final com.google.protobuf.micro.c a(final com.google.protobuf.micro.b input)
    {
        while (true)
        {
            // Case values are field number times eight plus two. For example, 51431404 * 8 + 2 =
            // 411451234 for extra, and 51805506 * 8 + 2 = 414444050 for trailer.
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
                case 404623026:
                    TrailerBlock localTrailerBlock = new TrailerBlock();
                    input.a(localTrailerBlock);
                    if (localTrailerBlock == null)
                        throw new NullPointerException();
                    this.hasHeader = true;
                    this.header = localTrailerBlock;
                    break;
                case 404722202:
                    FooterBlock localFooterBlock = new FooterBlock();
                    input.a(localFooterBlock);
                    if (localFooterBlock == null)
                        throw new NullPointerException();
                    this.hasDetails = true;
                    this.details = localFooterBlock;
                    break;
                case 405858210:
                    MetaBlock localMetaBlock = new MetaBlock();
                    input.a(localMetaBlock);
                    if (localMetaBlock == null)
                        throw new NullPointerException();
                    this.hasSettings = true;
                    this.settings = localMetaBlock;
                    break;
                case 411451234:
                    // A repeat replaces extra with a new ExtraInfo; each singular case here drops
                    // the earlier instance in the same way.
                    ExtraInfo localExtraInfo = new ExtraInfo();
                    input.a(localExtraInfo);
                    if (localExtraInfo == null)
                        throw new NullPointerException();
                    this.hasExtra = true;
                    this.extra = localExtraInfo;
                    break;
                case 414444050:
                    TrailerMessage localTrailerMessage = new TrailerMessage();
                    input.a(localTrailerMessage);
                    if (localTrailerMessage == null)
                        throw new NullPointerException();
                    this.hasTrailer = true;
                    this.trailer = localTrailerMessage;
            }
        }
    }

    @Override
    public final void a(final CodedOutputStreamMicro output)
        throws IOException
    {
        // Writes go in ascending field number, the same order in which b() adds sizes; a field
        // changed here must change there too.
        if (this.hasHeader)
            output.a(50577878, this.header);
        if (this.hasDetails)
            output.a(50590275, this.details);
        if (this.hasSettings)
            output.a(50732276, this.settings);
        if (this.hasExtra)
            output.a(51431404, this.extra);
        if (this.hasTrailer)
            output.a(51805506, this.trailer);
    }

    @Override
    public final int a()
    {
        // The size is computed only while the cache is negative; later calls return the stored
        // total.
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
            j = i + CodedOutputStreamMicro.b(50577878, this.header);
        if (this.hasDetails)
            j += CodedOutputStreamMicro.b(50590275, this.details);
        if (this.hasSettings)
            j += CodedOutputStreamMicro.b(50732276, this.settings);
        if (this.hasExtra)
            j += CodedOutputStreamMicro.b(51431404, this.extra);
        if (this.hasTrailer)
            j += CodedOutputStreamMicro.b(51805506, this.trailer);
        // b() overwrites the cache on every call.
        this.serializedSize = j;
        return j;
    }
}
