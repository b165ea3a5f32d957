/*
 * Holds up to five optional nested messages under large field numbers. Three of them use the same
 * numbers and types as in ContainerMessage2: TrailerBlock 50577878, FooterBlock 50590275 and
 * MetaBlock 50732276. ExtraBlock keeps a list of these messages. Parsing, ordered writing and the
 * size cached in serializedSize follow the same pattern as the other messages.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class ItemContainer extends MessageMicro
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
    public final MessageMicro mergeFrom(final CodedInputStreamMicro input)
    {
        while (true)
        {
            // Case values are field number times eight plus two. For example, 51431404 * 8 + 2 =
            // 411451234 for extra, and 51805506 * 8 + 2 = 414444050 for trailer.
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
                case 404623026:
                    TrailerBlock localTrailerBlock = new TrailerBlock();
                    input.readMessage(localTrailerBlock);
                    if (localTrailerBlock == null)
                        throw new NullPointerException();
                    this.hasHeader = true;
                    this.header = localTrailerBlock;
                    break;
                case 404722202:
                    FooterBlock localFooterBlock = new FooterBlock();
                    input.readMessage(localFooterBlock);
                    if (localFooterBlock == null)
                        throw new NullPointerException();
                    this.hasDetails = true;
                    this.details = localFooterBlock;
                    break;
                case 405858210:
                    MetaBlock localMetaBlock = new MetaBlock();
                    input.readMessage(localMetaBlock);
                    if (localMetaBlock == null)
                        throw new NullPointerException();
                    this.hasSettings = true;
                    this.settings = localMetaBlock;
                    break;
                case 411451234:
                    // A repeat replaces extra with a new ExtraInfo; each singular case here drops
                    // the earlier instance in the same way.
                    ExtraInfo localExtraInfo = new ExtraInfo();
                    input.readMessage(localExtraInfo);
                    if (localExtraInfo == null)
                        throw new NullPointerException();
                    this.hasExtra = true;
                    this.extra = localExtraInfo;
                    break;
                case 414444050:
                    TrailerMessage localTrailerMessage = new TrailerMessage();
                    input.readMessage(localTrailerMessage);
                    if (localTrailerMessage == null)
                        throw new NullPointerException();
                    this.hasTrailer = true;
                    this.trailer = localTrailerMessage;
            }
        }
    }

    @Override
    public final void writeTo(final CodedOutputStreamMicro output)
        throws IOException
    {
        // Writes go in ascending field number, the same order in which getSerializedSize() adds sizes; a field
        // changed here must change there too.
        if (this.hasHeader)
            output.writeMessage(50577878, this.header);
        if (this.hasDetails)
            output.writeMessage(50590275, this.details);
        if (this.hasSettings)
            output.writeMessage(50732276, this.settings);
        if (this.hasExtra)
            output.writeMessage(51431404, this.extra);
        if (this.hasTrailer)
            output.writeMessage(51805506, this.trailer);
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
        if (this.hasHeader)
            j = i + CodedOutputStreamMicro.computeMessageSize(50577878, this.header);
        if (this.hasDetails)
            j += CodedOutputStreamMicro.computeMessageSize(50590275, this.details);
        if (this.hasSettings)
            j += CodedOutputStreamMicro.computeMessageSize(50732276, this.settings);
        if (this.hasExtra)
            j += CodedOutputStreamMicro.computeMessageSize(51431404, this.extra);
        if (this.hasTrailer)
            j += CodedOutputStreamMicro.computeMessageSize(51805506, this.trailer);
        // getSerializedSize() overwrites the cache on every call.
        this.serializedSize = j;
        return j;
    }
}
