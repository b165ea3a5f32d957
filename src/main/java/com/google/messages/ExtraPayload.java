/*
 * Holds up to three optional sub-messages, a MediaInfo, a LinkInfo and an ExtInfo, at large field
 * numbers, each with a has flag. mergeFrom sets a field and its flag when its tag appears. writeTo
 * emits only flagged fields in the fixed order A, B, C, and getSerializedSize() totals the same three into
 * cachedSize for getCachedSize() to return. A repeated tag replaces the earlier sub-message rather than
 * merging into it.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ExtraPayload extends MessageMicro {
    /**
     * These flags, not null checks on the fields, decide what writeTo and getSerializedSize() include.
     */
    private boolean hasExtraA;
    private boolean hasExtraB;
    private boolean hasExtraC;
    private MediaInfo extraA;
    private LinkInfo extraB;
    private ExtInfo extraC;
    private int cachedSize;

    public ExtraPayload() {
        this.extraA = null;
        this.extraB = null;
        this.extraC = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        int update;
        while(true) {
            update = input.readTag();
            switch(update) {
                case 0: {
                    return this;
                }
                // Each large case label is the protobuf tag for the field number writeTo uses:
                // 50922939 << 3 is 407383512, and adding wire type 2 gives 407383514.
                case 407383514: {
                    MediaInfo mediaInfo = new MediaInfo();
                    input.readMessage(mediaInfo);
                    if(mediaInfo == null) {
                        throw new NullPointerException();
                    }

                    this.hasExtraA = true;
                    this.extraA = mediaInfo;
                    continue;
                }
                // Same layout: 50970393 × 8 + 2 = 407763146.
                case 407763146: {
                    LinkInfo linkInfo = new LinkInfo();
                    input.readMessage(linkInfo);
                    if(linkInfo == null) {
                        throw new NullPointerException();
                    }

                    this.hasExtraB = true;
                    this.extraB = linkInfo;
                    continue;
                }
                // Likewise 50970663 × 8 + 2 = 407765306. The three cases must stay in step with
                // writeTo and getSerializedSize(), or a field read here would be written under a different number.
                case 407765306: {
                    ExtInfo extInfo = new ExtInfo();
                    input.readMessage(extInfo);
                    if(extInfo == null) {
                        throw new NullPointerException();
                    }

                    this.hasExtraC = true;
                    this.extraC = extInfo;
                    continue;
                }
                default: {
                    if(!input.skipField(update)) {
                        // A false result from input.skipField leaves the switch, and the following break
                        // leaves the loop, ending the merge.
                        break;
                    }
                    continue;
                }
            }

            break;
        }

        return this;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if(this.hasExtraA) {
            output.writeMessage(50922939, this.extraA);
        }

        if(this.hasExtraB) {
            output.writeMessage(50970393, this.extraB);
        }

        if(this.hasExtraC) {
            output.writeMessage(50970663, this.extraC);
        }
    }

    /**
     * Returns cachedSize, computing it through getSerializedSize() on the first call while it is still -1.
     */
    @Override // com.google.protobuf.micro.MessageMicro
    public final int getCachedSize() {
        if(this.cachedSize < 0) {
            this.getSerializedSize();
        }

        return this.cachedSize;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final int getSerializedSize() {
        int size = 0;
        if(this.hasExtraA) {
            size += CodedOutputStreamMicro.computeMessageSize(50922939, this.extraA);
        }

        if(this.hasExtraB) {
            size += CodedOutputStreamMicro.computeMessageSize(50970393, this.extraB);
        }

        if(this.hasExtraC) {
            size += CodedOutputStreamMicro.computeMessageSize(50970663, this.extraC);
        }

        this.cachedSize = size;
        return size;
    }
}
