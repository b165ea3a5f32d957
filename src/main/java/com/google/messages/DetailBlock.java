/*
 * Carries three Header references, a StatusBlock, a TimeRange and a title string, each with a
 * has-flag that records whether it arrived. Parsing loops over tags until tag 0, or until input.skipField
 * rejects an unknown tag, and assigns whichever field a known tag names, so a repeated tag
 * replaces the earlier value. Writing and size counting walk the same six fields in field-number
 * order, 1 to 6, and getCachedSize() caches getSerializedSize()'s total in cachedSize.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class DetailBlock extends MessageMicro {

    private boolean hasFirstRef;
    private Header firstRef = null;
    private boolean hasSecondRef;
    private Header secondRef = null;
    private boolean hasThirdRef;
    private Header thirdRef = null;
    private boolean hasRecord;
    private StatusBlock record = null;
    private boolean hasLabel;
    private TimeRange label = null;
    private boolean hasTitle;
    /**
     * Starts as "" with hasTitle false, so an absent title is told apart from an empty one that
     * was sent only by the flag.
     */
    private String title = "";
    /**
     * Negative until getSerializedSize() runs; after that, getCachedSize() returns the stored total without recounting.
     */
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {

            int i = input.readTag();
            switch (i) {
                // Unknown tags go to input.skipField; a false result ends the parse and returns the
                // message as built so far, otherwise the loop reads the next tag.
                default:
                    if (!input.skipField(i))
                        return this;
                    break;
                case 0:
                    return this;
                // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2, e.g. 26 = 3 << 3 | 2;
                // each fills a fresh Header rather than merging into one already set.
                case 10:
                    Header localHeader1 = new Header();
                    input.readMessage(localHeader1);
                    if (localHeader1 == null)
                        throw new NullPointerException();
                    this.hasFirstRef = true;
                    this.firstRef = localHeader1;
                    break;
                case 18:
                    Header localHeader2 = new Header();
                    input.readMessage(localHeader2);
                    if (localHeader2 == null)
                        throw new NullPointerException();
                    this.hasSecondRef = true;
                    this.secondRef = localHeader2;
                    break;
                case 26:
                    Header localHeader3 = new Header();
                    input.readMessage(localHeader3);
                    if (localHeader3 == null)
                        throw new NullPointerException();
                    this.hasThirdRef = true;
                    this.thirdRef = localHeader3;
                    break;
                // Tags 34 and 42 are fields 4 and 5, giving the StatusBlock record and the
                // TimeRange label.
                case 34:
                    StatusBlock localStatusBlock = new StatusBlock();
                    input.readMessage(localStatusBlock);
                    if (localStatusBlock == null)
                        throw new NullPointerException();
                    this.hasRecord = true;
                    this.record = localStatusBlock;
                    break;
                case 42:
                    TimeRange localTimeRange = new TimeRange();
                    input.readMessage(localTimeRange);
                    if (localTimeRange == null)
                        throw new NullPointerException();
                    this.hasLabel = true;
                    this.label = localTimeRange;
                    break;
                // Tag 50 = 6 << 3 | 2 is the title; the String returned by input.readString() is stored as
                // it is.
                case 50:
                    String str = input.readString();
                    this.hasTitle = true;
                    this.title = str;
                    break;
            }
        }
    }

    /**
     * Present fields go out in order 1 to 6; each number times 8 plus 2 equals the tag the parser
     * matches, e.g. 3 for thirdRef pairs with tag 26.
     */
    @Override
    public final void writeTo(CodedOutputStreamMicro output)
            throws IOException {

        if (this.hasFirstRef)
            output.writeMessage(1, this.firstRef);
        if (this.hasSecondRef)
            output.writeMessage(2, this.secondRef);
        if (this.hasThirdRef)
            output.writeMessage(3, this.thirdRef);
        if (this.hasRecord)
            output.writeMessage(4, this.record);
        if (this.hasLabel)
            output.writeMessage(5, this.label);
        if (this.hasTitle)
            output.writeString(6, this.title);
    }

    @Override
    public final int getCachedSize() {

        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    /**
     * Recounts on every call and overwrites cachedSize; each term uses the same field number the
     * writer passes to output, so the total covers exactly the fields writeTo(output) emits.
     */
    @Override
    public final int getSerializedSize() {

        int i = 0;
        if (this.hasFirstRef)
            i = i + CodedOutputStreamMicro.computeMessageSize(1, this.firstRef);
        if (this.hasSecondRef)
            i = i + CodedOutputStreamMicro.computeMessageSize(2, this.secondRef);
        if (this.hasThirdRef)
            i = i + CodedOutputStreamMicro.computeMessageSize(3, this.thirdRef);
        if (this.hasRecord)
            i = i + CodedOutputStreamMicro.computeMessageSize(4, this.record);
        if (this.hasLabel)
            i = i + CodedOutputStreamMicro.computeMessageSize(5, this.label);
        if (this.hasTitle)
            i = i + CodedOutputStreamMicro.computeStringSize(6, this.title);
        this.cachedSize = i;
        return i;
    }
}
