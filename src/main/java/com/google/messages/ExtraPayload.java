/*
 * Holds up to three optional sub-messages, a MediaInfo, a LinkInfo and an ExtInfo, at large field
 * numbers, each with a has flag. mergeFrom sets a field and its flag when its tag appears. writeTo
 * emits only flagged fields in the fixed order A, B, C, and b() totals the same three into
 * cachedSize for a() to return. A repeated tag replaces the earlier sub-message rather than
 * merging into it.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ExtraPayload extends MessageMicro {
    /**
     * These flags, not null checks on the fields, decide what writeTo and b() include.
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
            update = input.a();
            switch(update) {
                case 0: {
                    return this;
                }
                // Each large case label is the protobuf tag for the field number writeTo uses:
                // 50922939 << 3 is 407383512, and adding wire type 2 gives 407383514.
                case 407383514: {
                    MediaInfo mediaInfo = new MediaInfo();
                    input.a(mediaInfo);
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
                    input.a(linkInfo);
                    if(linkInfo == null) {
                        throw new NullPointerException();
                    }

                    this.hasExtraB = true;
                    this.extraB = linkInfo;
                    continue;
                }
                // Likewise 50970663 × 8 + 2 = 407765306. The three cases must stay in step with
                // writeTo and b(), or a field read here would be written under a different number.
                case 407765306: {
                    ExtInfo extInfo = new ExtInfo();
                    input.a(extInfo);
                    if(extInfo == null) {
                        throw new NullPointerException();
                    }

                    this.hasExtraC = true;
                    this.extraC = extInfo;
                    continue;
                }
                default: {
                    if(!input.b(update)) {
                        // A false result from input.b leaves the switch, and the following break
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
            output.a(50922939, this.extraA);
        }

        if(this.hasExtraB) {
            output.a(50970393, this.extraB);
        }

        if(this.hasExtraC) {
            output.a(50970663, this.extraC);
        }
    }

    /**
     * Returns cachedSize, computing it through b() on the first call while it is still -1.
     */
    @Override // com.google.protobuf.micro.MessageMicro
    public final int a() {
        if(this.cachedSize < 0) {
            this.b();
        }

        return this.cachedSize;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final int b() {
        int size = 0;
        if(this.hasExtraA) {
            size += CodedOutputStreamMicro.b(50922939, this.extraA);
        }

        if(this.hasExtraB) {
            size += CodedOutputStreamMicro.b(50970393, this.extraB);
        }

        if(this.hasExtraC) {
            size += CodedOutputStreamMicro.b(50970663, this.extraC);
        }

        this.cachedSize = size;
        return size;
    }
}
