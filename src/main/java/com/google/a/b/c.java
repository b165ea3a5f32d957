/*
 * Reads one activity from a micro protocol buffer stream, together with its two embedded messages,
 * the snippet and the content details. Both stay null until their field arrives. A repeat of
 * either field replaces the earlier message with a new one. The snippet's type code tells which
 * field of the content details is filled.
 */
package com.google.a.b;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

/**
 * One activity of the data API's activity list: snippet 1 and content details 2 ({@link d}).
 */
public final class c extends MessageMicro {
    private Snippet snippet = null;
    private d contentDetails = null;

    public Snippet c() {
        return snippet;
    }

    public d d() {
        return contentDetails;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                snippet = new Snippet();
                input.readMessage(snippet);
            } else if (tag == 18) {
                contentDetails = new d();
                input.readMessage(contentDetails);
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    /**
     * The activity's type code 1 (1 upload, 4 comment, 7 recommendation, 10 playlist item, 11
     * promoted item, ...); field 2 carries the acting channel's id.
     */
    public static final class Snippet extends MessageMicro {
        /**
         * Stays 0 when field 1 is absent, which matches none of the listed type codes.
         */
        private int type = 0;
        private String channelId = "";

        public int c() {
            return type;
        }

        public String d() {
            return channelId;
        }

        @Override
        public MessageMicro mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 8) {
                    // Tag 8 is field 1 with the varint wire type, read as a 32-bit int.
                    type = input.readInt32();
                } else if (tag == 18) {
                    // Tag 18 is field 2, a length-delimited string.
                    channelId = input.readString();
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }
}
