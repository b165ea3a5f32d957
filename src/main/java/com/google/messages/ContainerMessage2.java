/*
 * Holds up to six optional nested messages, each paired with a has-flag, and moves them between
 * objects and the protobuf micro runtime. mergeFrom(input) loops over values from input.readTag(), builds a
 * fresh nested message for each value it knows, fills it through input.readMessage(message) and sets the
 * matching flag. writeTo(output) writes only the flagged fields, in the same order that getSerializedSize() adds up
 * their sizes. getCachedSize() returns the total that getSerializedSize() stores in serializedSize.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class ContainerMessage2 extends MessageMicro
{
    /**
     * Each field below is written or counted only when its has-flag is true, so a null field whose
     * flag is false never reaches the output.
     */
    private TrailerBlock header = null;
    private boolean hasHeader;
    private FooterBlock details = null;
    private boolean hasDetails;
    private ExtraMessage extra = null;
    private boolean hasExtra;
    private MetaBlock settings = null;
    private boolean hasSettings;
    private LabelMessage label = null;
    private boolean hasLabel;
    private MetaMessage meta = null;
    private boolean hasMeta;
    /**
     * -1 means no size has been computed yet; a non-negative value is the last total stored by
     * getSerializedSize().
     */
    private int serializedSize = -1;

    @Override
    public final MessageMicro mergeFrom(final CodedInputStreamMicro input)
    {
        while (true)
        {
            // Each case value equals a field number written by writeTo(output) times eight plus two,
            // which is the protobuf length-delimited tag form. For example, 50577878 * 8 + 2 =
            // 404623026 for header, so renumbering a field means changing both places.
            int i = input.readTag();
            switch (i)
            {
                default:
                    // Values with no case go to input.skipField(i). A false result stops parsing and
                    // returns the message with every field read so far kept.
                    if (!input.skipField(i))
                        return this;
                    break;
                // A zero value also ends the loop and returns the partly or fully filled message.
                case 0:
                    return this;
                case 404623026:
                    // A repeated occurrence builds a new TrailerBlock and replaces the earlier one
                    // rather than merging into it; the other singular cases behave the same way.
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
                case 405047834:
                    ExtraMessage localExtraMessage = new ExtraMessage();
                    input.readMessage(localExtraMessage);
                    if (localExtraMessage == null)
                        throw new NullPointerException();
                    this.hasExtra = true;
                    this.extra = localExtraMessage;
                    break;
                case 405858210:
                    MetaBlock localMetaBlock = new MetaBlock();
                    input.readMessage(localMetaBlock);
                    if (localMetaBlock == null)
                        throw new NullPointerException();
                    this.hasSettings = true;
                    this.settings = localMetaBlock;
                    break;
                case 405941050:
                    LabelMessage localLabelMessage = new LabelMessage();
                    input.readMessage(localLabelMessage);
                    if (localLabelMessage == null)
                        throw new NullPointerException();
                    this.hasLabel = true;
                    this.label = localLabelMessage;
                    break;
                case 406354442:
                    MetaMessage localMetaMessage = new MetaMessage();
                    input.readMessage(localMetaMessage);
                    if (localMetaMessage == null)
                        throw new NullPointerException();
                    this.hasMeta = true;
                    this.meta = localMetaMessage;
            }
        }
    }

    @Override
    public final void writeTo(final CodedOutputStreamMicro output)
        throws IOException
    {
        // Writes go in ascending field number, matching the order of the additions in getSerializedSize(). A field
        // added here needs the same addition in getSerializedSize(), or the cached size will disagree with the
        // bytes written.
        if (this.hasHeader)
            output.writeMessage(50577878, this.header);
        if (this.hasDetails)
            output.writeMessage(50590275, this.details);
        if (this.hasExtra)
            output.writeMessage(50630979, this.extra);
        if (this.hasSettings)
            output.writeMessage(50732276, this.settings);
        if (this.hasLabel)
            output.writeMessage(50742631, this.label);
        if (this.hasMeta)
            output.writeMessage(50794305, this.meta);
    }

    @Override
    public final int getCachedSize()
    {
        // Any negative value, including the initial -1, triggers getSerializedSize(); after that, the stored total
        // is returned as is.
        if (this.serializedSize < 0)
            getSerializedSize();
        return this.serializedSize;
    }

    @Override
    public final int getSerializedSize()
    {
        int i = 0;
        // j starts at zero, so a message with no flags set has size 0 and writes nothing.
        int j = i;
        if (this.hasHeader)
            j = i + CodedOutputStreamMicro.computeMessageSize(50577878, this.header);
        if (this.hasDetails)
            j += CodedOutputStreamMicro.computeMessageSize(50590275, this.details);
        if (this.hasExtra)
            j += CodedOutputStreamMicro.computeMessageSize(50630979, this.extra);
        if (this.hasSettings)
            j += CodedOutputStreamMicro.computeMessageSize(50732276, this.settings);
        if (this.hasLabel)
            j += CodedOutputStreamMicro.computeMessageSize(50742631, this.label);
        if (this.hasMeta)
            j += CodedOutputStreamMicro.computeMessageSize(50794305, this.meta);
        // getSerializedSize() always recomputes the total and overwrites the cache, so calling it directly
        // refreshes what getCachedSize() returns.
        this.serializedSize = j;
        return j;
    }
}
