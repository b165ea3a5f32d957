/*
 * Carries an optional StatusBlock, an optional boolean and an optional Header, each with its own
 * presence flag, and serializes them as protobuf fields 1, 2 and 3. mergeFrom reads fields until
 * the input ends. writeTo and getSerializedSize emit only the fields whose flag is set, in
 * field-number order. A false flag value that was read from input is still written back, because
 * presence is tracked by hasFlag and not by the value itself.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class FlaggedRecord extends MessageMicro {
    private boolean hasFirst;
    private boolean hasFlag;
    private boolean hasNote;
    private StatusBlock first = null;
    /**
     * Defaults to false. Only hasFlag decides whether the value is serialized.
     */
    private boolean flag = false;
    private Header note = null;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    StatusBlock statusBlock = new StatusBlock();
                    input.readMessage(statusBlock);
                    if (statusBlock == null) {
                        throw new NullPointerException();
                    }
                    this.hasFirst = true;
                    this.first = statusBlock;
                    continue;
                // Tag 16 is field 2 with wire type 0 (varint), from (2 << 3) | 0. Tags 10 and 26
                // are fields 1 and 3 as length-delimited messages.
                case 16:
                    boolean flag = input.readBool();
                    this.hasFlag = true;
                    this.flag = flag;
                    continue;
                case 26:
                    Header header = new Header();
                    input.readMessage(header);
                    if (header == null) {
                        throw new NullPointerException();
                    }
                    this.hasNote = true;
                    // A later note replaces an earlier one. The same holds for first and flag.
                    this.note = header;
                    continue;
                default:
                    if (!input.skipField(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (this.hasFirst) {
            codedOutputStreamMicro.writeMessage(1, this.first);
        }
        if (this.hasFlag) {
            codedOutputStreamMicro.writeBool(2, this.flag);
        }
        if (this.hasNote) {
            codedOutputStreamMicro.writeMessage(3, this.note);
        }
    }

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int i = 0;
        if (this.hasFirst) {
            i = 0 + CodedOutputStreamMicro.computeMessageSize(1, this.first);
        }
        if (this.hasFlag) {
            // The bool field always costs 2 bytes: one tag byte and one value byte, whether the
            // value is true or false.
            i += CodedOutputStreamMicro.computeBoolSize(2, this.flag);
        }
        if (this.hasNote) {
            i += CodedOutputStreamMicro.computeMessageSize(3, this.note);
        }
        // The total is stored so that getCachedSize, and any enclosing message that writes this
        // one, can reuse it without recomputing.
        this.cachedSize = i;
        return i;
    }
}
