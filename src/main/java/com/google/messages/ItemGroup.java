/*
 * Holds a name, a TimeRange, five Header references and one StatusBlock under fields 1, 2 and 4
 * through 9, each with a has-flag set by the parser. The writer and getSerializedSize() walk the present fields in
 * that order, and getCachedSize() returns getSerializedSize()'s total from cachedSize once it has been counted. Field 3 has no
 * case and is never written.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Uses the same tags 10 to 58 as ItemList, but tag 66 here fills a StatusBlock and tag 74 the last
 * Header, so the same bytes under tag 66 become a StatusBlock here and a Header there.
 */
public final class ItemGroup extends MessageMicro {

    private boolean hasName;
    private String name = "";
    private boolean hasLabel;
    private TimeRange label = null;
    private boolean hasRefA;
    private Header refA = null;
    private boolean hasRefB;
    private Header refB = null;
    private boolean hasRefC;
    private Header refC = null;
    private boolean hasRefD;
    private Header refD = null;
    private boolean hasDetail;
    private StatusBlock detail = null;
    private boolean hasRefE;
    private Header refE = null;
    /**
     * Stays -1 until getSerializedSize() stores a size; getCachedSize() relies only on the sign.
     */
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {

            int i = input.readTag();
            switch (i) {
                // Tag 26, field 3, and any other unlisted tag land here; input.skipField decides what
                // happens next, and a false result ends parsing with the fields gathered so far.
                default:
                    if (!input.skipField(i))
                        return this;
                    break;
                case 0:
                    return this;
                // Tag 10 = 1 * 8 + 2; the String from input.readString() becomes name.
                case 10:
                    String str = input.readString();
                    this.hasName = true;
                    this.name = str;
                    break;
                case 18:
                    TimeRange localTimeRange = new TimeRange();
                    input.readMessage(localTimeRange);
                    if (localTimeRange == null)
                        throw new NullPointerException();
                    this.hasLabel = true;
                    this.label = localTimeRange;
                    break;
                // Cases 34 to 58 are fields 4 to 7 with wire type 2, e.g. 58 = 7 * 8 + 2 for refD.
                case 34:
                    Header localHeader1 = new Header();
                    input.readMessage(localHeader1);
                    if (localHeader1 == null)
                        throw new NullPointerException();
                    this.hasRefA = true;
                    this.refA = localHeader1;
                    break;
                case 42:
                    Header localHeader2 = new Header();
                    input.readMessage(localHeader2);
                    if (localHeader2 == null)
                        throw new NullPointerException();
                    this.hasRefB = true;
                    this.refB = localHeader2;
                    break;
                case 50:
                    Header localHeader3 = new Header();
                    input.readMessage(localHeader3);
                    if (localHeader3 == null)
                        throw new NullPointerException();
                    this.hasRefC = true;
                    this.refC = localHeader3;
                    break;
                case 58:
                    Header localHeader4 = new Header();
                    input.readMessage(localHeader4);
                    if (localHeader4 == null)
                        throw new NullPointerException();
                    this.hasRefD = true;
                    this.refD = localHeader4;
                    break;
                // Tag 66 = 8 * 8 + 2 builds the StatusBlock detail.
                case 66:
                    StatusBlock localStatusBlock = new StatusBlock();
                    input.readMessage(localStatusBlock);
                    if (localStatusBlock == null)
                        throw new NullPointerException();
                    this.hasDetail = true;
                    this.detail = localStatusBlock;
                    break;
                // Tag 74 = 9 * 8 + 2 is refE, the highest field number this type accepts.
                case 74:
                    Header localHeader5 = new Header();
                    input.readMessage(localHeader5);
                    if (localHeader5 == null)
                        throw new NullPointerException();
                    this.hasRefE = true;
                    this.refE = localHeader5;
                    break;
            }
        }
    }

    /**
     * Emits present fields in rising number order, 1, 2 and 4 to 9; each number times 8 plus 2
     * gives the tag the parser expects.
     */
    @Override
    public final void writeTo(CodedOutputStreamMicro output)
            throws IOException {

        if (this.hasName)
            output.writeString(1, this.name);
        if (this.hasLabel)
            output.writeMessage(2, this.label);
        if (this.hasRefA)
            output.writeMessage(4, this.refA);
        if (this.hasRefB)
            output.writeMessage(5, this.refB);
        if (this.hasRefC)
            output.writeMessage(6, this.refC);
        if (this.hasRefD)
            output.writeMessage(7, this.refD);
        if (this.hasDetail)
            output.writeMessage(8, this.detail);
        if (this.hasRefE)
            output.writeMessage(9, this.refE);
    }

    /**
     * Calls getSerializedSize() only when no size has been stored yet.
     */
    @Override
    public final int getCachedSize() {

        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    /**
     * Recounts on every call and overwrites cachedSize; its field numbers must match the writer's.
     */
    @Override
    public final int getSerializedSize() {

        int i = 0;
        if (this.hasName)
            i = i + CodedOutputStreamMicro.computeStringSize(1, this.name);
        if (this.hasLabel)
            i = i + CodedOutputStreamMicro.computeMessageSize(2, this.label);
        if (this.hasRefA)
            i = i + CodedOutputStreamMicro.computeMessageSize(4, this.refA);
        if (this.hasRefB)
            i = i + CodedOutputStreamMicro.computeMessageSize(5, this.refB);
        if (this.hasRefC)
            i = i + CodedOutputStreamMicro.computeMessageSize(6, this.refC);
        if (this.hasRefD)
            i = i + CodedOutputStreamMicro.computeMessageSize(7, this.refD);
        if (this.hasDetail)
            i = i + CodedOutputStreamMicro.computeMessageSize(8, this.detail);
        if (this.hasRefE)
            i = i + CodedOutputStreamMicro.computeMessageSize(9, this.refE);
        this.cachedSize = i;
        return i;
    }
}
