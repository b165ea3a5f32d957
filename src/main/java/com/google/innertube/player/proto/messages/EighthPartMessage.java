/*
 * Reads and writes a protobuf wrapper around one nested AdInfoMessage in field 1. There is no
 * separate has-flag: the field is present exactly when adInfo is non-null, and writeTo and
 * getSerializedSize both check that. Fields with any other tag are skipped while parsing and are
 * not written back.
 */
package com.google.innertube.player.proto.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Holder of the ad info of a video, field 1.
 */
public final class EighthPartMessage extends MessageMicro {
    private AdInfoMessage adInfo = null;

    public boolean hasAdInfo() {
        return adInfo != null;
    }

    public AdInfoMessage getAdInfo() {
        return adInfo;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // Tag 10 is 1 << 3 | 2, field 1 with wire type 2 (length-delimited); a repeat
                // replaces the earlier message with a fresh one rather than merging into it.
                adInfo = new AdInfoMessage();
                input.readMessage(adInfo);
            } else if (!input.skipField(tag)) {
                // skipField returning false stops parsing, and the fields read so far are kept.
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (adInfo != null) {
            output.writeMessage(1, adInfo);
        }
    }

    @Override
    public int getSerializedSize() {
        return adInfo != null ? CodedOutputStreamMicro.computeMessageSize(1, adInfo) : 0;
    }
}
