/*
 * Holds two optional nested messages, an ItemBundle and an ExtraBlock2, under high field numbers,
 * and moves them between objects and the protobuf wire format. mergeFrom records each block with
 * its flag, keeping the last one seen. writeTo and getSerializedSize emit only flagged blocks,
 * primary first, so the computed size equals the written length. getCachedSize reuses the total
 * stored in cachedSize.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ExtensionEnvelope extends MessageMicro {
    private boolean hasPrimary;
    private boolean hasSecondary;
    private ItemBundle primary = null;
    private ExtraBlock2 secondary = null;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // Tags are computed as field * 8 + 2 (length-delimited): 49399797 * 8 + 2 =
                // 395198378, and 50848250 * 8 + 2 = 406786002.
                case 395198378:
                    ItemBundle itemBundle = new ItemBundle();
                    input.readMessage(itemBundle);
                    if (itemBundle == null) {
                        throw new NullPointerException();
                    }
                    this.hasPrimary = true;
                    this.primary = itemBundle;
                    continue;
                case 406786002:
                    ExtraBlock2 extraBlock2 = new ExtraBlock2();
                    input.readMessage(extraBlock2);
                    if (extraBlock2 == null) {
                        throw new NullPointerException();
                    }
                    // Replaces any earlier secondary block rather than merging fields into it.
                    this.hasSecondary = true;
                    this.secondary = extraBlock2;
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
        if (this.hasPrimary) {
            // The nested message's length prefix comes from its cached size, so getSerializedSize
            // on this envelope should precede writeTo.
            codedOutputStreamMicro.writeMessage(49399797, this.primary);
        }
        if (this.hasSecondary) {
            codedOutputStreamMicro.writeMessage(50848250, this.secondary);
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
        if (this.hasPrimary) {
            // Both tags need 5 varint bytes. An empty ItemBundle still costs 5 + 1 + 0 = 6 bytes
            // once hasPrimary is set.
            i = 0 + CodedOutputStreamMicro.computeMessageSize(49399797, this.primary);
        }
        if (this.hasSecondary) {
            i += CodedOutputStreamMicro.computeMessageSize(50848250, this.secondary);
        }
        this.cachedSize = i;
        return i;
    }
}
