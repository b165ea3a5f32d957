package com.google.a.b;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

/**
 * One video of the data API's video list: snippet 1 and id 2.
 */
public final class au extends MessageMicro {
    private Snippet snippet = null;
    private String id = "";

    public Snippet c() {
        return snippet;
    }

    public String h() {
        return id;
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
                id = input.readString();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    /** The published time 1, as yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in UTC. */
    public static final class Snippet extends MessageMicro {
        private String publishedAt = "";

        public String c() {
            return publishedAt;
        }

        @Override
        public MessageMicro mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    publishedAt = input.readString();
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }
}
