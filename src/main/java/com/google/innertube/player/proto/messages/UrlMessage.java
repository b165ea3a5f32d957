/*
 * Reads and writes a one-field protobuf message holding a string. A has-flag records whether the
 * field was parsed. writeTo and getSerializedSize use that flag, and hasUrl exposes it.
 */
package com.google.innertube.player.proto.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * One url, field 1.
 */
public final class UrlMessage extends MessageMicro {
    private boolean hasUrl;
    private String url = "";

    /**
     * Distinguishes an absent url from an empty one, since getUrl returns "" in both cases.
     */
    public boolean hasUrl() {
        return hasUrl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // Tag 10 is 1 << 3 | 2, field 1 length-delimited; the last occurrence wins.
                hasUrl = true;
                url = input.readString();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasUrl) {
            output.writeString(1, url);
        }
    }

    @Override
    public int getSerializedSize() {
        // Must agree with writeTo, since PlaybackUrlsMessage uses this size as the length prefix
        // for each nested url.
        return hasUrl ? CodedOutputStreamMicro.computeStringSize(1, url) : 0;
    }
}
