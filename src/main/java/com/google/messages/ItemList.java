/*
 * Holds a name, a TimeRange, seven Header references, refA through refG, and one StatusBlock, each
 * flagged when parsed. Reading maps tags to fields 1, 2 and 4 through 11. Writing and getSerializedSize() emit and
 * size the present fields in that order, and getCachedSize() reuses getSerializedSize()'s stored total. Field 3 has no case,
 * so it is neither read into a member nor written.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Header references use field numbers 4 to 9 and 11, with the StatusBlock taking field 10 between
 * refF and refG.
 */
public final class ItemList extends MessageMicro {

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
    private boolean hasRefE;
    private Header refE = null;
    private boolean hasRefF;
    private Header refF = null;
    private boolean hasDetail;
    private StatusBlock detail = null;
    private boolean hasRefG;
    private Header refG = null;
    /**
     * -1 until getSerializedSize() first stores a size.
     */
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {

            int i = input.readTag();
            switch (i) {
                // Unknown tags, including 26 for field 3, reach input.skipField; a false result ends the
                // parse early and keeps the fields read so far.
                default:
                    if (!input.skipField(i))
                        return this;
                    break;
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2; the String from input.readString() replaces name.
                case 10:
                    String str = input.readString();
                    this.hasName = true;
                    this.name = str;
                    break;
                // Tag 18 = 2 << 3 | 2 carries the TimeRange label.
                case 18:
                    TimeRange localTimeRange = new TimeRange();
                    input.readMessage(localTimeRange);
                    if (localTimeRange == null)
                        throw new NullPointerException();
                    this.hasLabel = true;
                    this.label = localTimeRange;
                    break;
                // Tags 34 through 74 step by 8 because each is the next field number, 4 through 9,
                // times 8 plus 2; e.g. 34 = 4 * 8 + 2 for refA.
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
                case 66:
                    Header localHeader5 = new Header();
                    input.readMessage(localHeader5);
                    if (localHeader5 == null)
                        throw new NullPointerException();
                    this.hasRefE = true;
                    this.refE = localHeader5;
                    break;
                case 74:
                    Header localHeader6 = new Header();
                    input.readMessage(localHeader6);
                    if (localHeader6 == null)
                        throw new NullPointerException();
                    this.hasRefF = true;
                    this.refF = localHeader6;
                    break;
                // Tag 82 = 10 * 8 + 2 is the only tag here that builds a StatusBlock rather than a
                // Header.
                case 82:
                    StatusBlock localStatusBlock = new StatusBlock();
                    input.readMessage(localStatusBlock);
                    if (localStatusBlock == null)
                        throw new NullPointerException();
                    this.hasDetail = true;
                    this.detail = localStatusBlock;
                    break;
                // Tag 90 = 11 * 8 + 2 is refG, which comes after detail in field order.
                case 90:
                    Header localHeader7 = new Header();
                    input.readMessage(localHeader7);
                    if (localHeader7 == null)
                        throw new NullPointerException();
                    this.hasRefG = true;
                    this.refG = localHeader7;
                    break;
            }
        }
    }

    /**
     * Field numbers passed here must equal the parser's tag minus 2, divided by 8, e.g. 10 for tag
     * 82, or the written data would land in other fields when read back.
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
        if (this.hasRefE)
            output.writeMessage(8, this.refE);
        if (this.hasRefF)
            output.writeMessage(9, this.refF);
        if (this.hasDetail)
            output.writeMessage(10, this.detail);
        if (this.hasRefG)
            output.writeMessage(11, this.refG);
    }

    /**
     * Computes the size through getSerializedSize() only when cachedSize is negative.
     */
    @Override
    public final int getCachedSize() {

        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    /**
     * Mirrors the writer term for term; a field written there but missing here would make the
     * stored size disagree with the bytes emitted.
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
        if (this.hasRefE)
            i = i + CodedOutputStreamMicro.computeMessageSize(8, this.refE);
        if (this.hasRefF)
            i = i + CodedOutputStreamMicro.computeMessageSize(9, this.refF);
        if (this.hasDetail)
            i = i + CodedOutputStreamMicro.computeMessageSize(10, this.detail);
        if (this.hasRefG)
            i = i + CodedOutputStreamMicro.computeMessageSize(11, this.refG);
        this.cachedSize = i;
        return i;
    }
}
