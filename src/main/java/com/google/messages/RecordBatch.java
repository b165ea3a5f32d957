/*
 * Holds an optional Header and an optional StatusBlock and moves them through the protocol buffers
 * wire format. mergeFrom fills fields by tag until it sees tag 0 or input.skipField rejects
 * an unknown tag. writeTo passes only fields whose has-flag is set to output's writers. getSerializedSize() sums
 * the same fields' sizes into cachedSize, and getCachedSize() returns that value without recounting once it is
 * non-negative.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class RecordBatch extends MessageMicro {
    private boolean hasFirstItem;
    private Header firstItem = null;
    private boolean hasSecondItem;
    private StatusBlock secondItem = null;
    /**
     * -1 means no size has been counted yet; getCachedSize() treats any negative value as a cue to call getSerializedSize().
     */
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {

            int i = input.readTag();
            switch (i) {
                default:
                    if (!input.skipField(i))
                        return this;
                    break;
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2, since 1 << 3 | 2 = 10, and 18 below is field
                // 2 the same way; each tag builds a new object, so a repeated tag replaces the
                // earlier value.
                case 10:
                    Header localHeader = new Header();
                    input.readMessage(localHeader);
                    if (localHeader == null)
                        throw new NullPointerException();
                    this.hasFirstItem = true;
                    this.firstItem = localHeader;
                    break;
                case 18:
                    StatusBlock localStatusBlock = new StatusBlock();
                    input.readMessage(localStatusBlock);
                    if (localStatusBlock == null)
                        throw new NullPointerException();
                    this.hasSecondItem = true;
                    this.secondItem = localStatusBlock;
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro output)
            throws IOException {

        if (this.hasFirstItem)
            output.writeMessage(1, this.firstItem);
        if (this.hasSecondItem)
            output.writeMessage(2, this.secondItem);
    }

    @Override
    public final int getCachedSize() {

        if (this.cachedSize < 0)
            this.getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {

        int i = 0;
        if (this.hasFirstItem)
            i = i + CodedOutputStreamMicro.computeMessageSize(1, this.firstItem);
        // The numbers 1 and 2 match the tags 10 and 18 the parser accepts, so a written batch
        // parses back into the same two fields.
        if (this.hasSecondItem)
            i = i + CodedOutputStreamMicro.computeMessageSize(2, this.secondItem);
        this.cachedSize = i;
        return i;
    }
}
