/*
 * Reads one video entry and its two embedded messages from a micro protocol buffer stream. Each
 * mergeFrom loops over tags until the stream ends and skips fields it does not know. It decodes
 * tags by the standard rule of field number times 8 plus wire type, so 10, 18 and 26 are fields 1,
 * 2 and 3 as length-delimited values.
 */
package com.google.a.b;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

/**
 * One video of the data API's video list: snippet 1, id 2 and content details 3.
 */
public final class au extends MessageMicro {
    /**
     * Stays null until field 1 arrives, so c() returns null for a video that has no snippet.
     */
    private Snippet snippet = null;
    private String id = "";
    /**
     * Unlike the snippet, this is never null: field 3 merges into this instance, so a video
     * without that field still returns an empty Format.
     */
    private Format format = new Format();

    public Snippet c() {
        return snippet;
    }

    public String h() {
        return id;
    }

    public Format getFormat() {
        return format;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // A repeated field 1 replaces the earlier snippet instead of merging into it.
                snippet = new Snippet();
                input.readMessage(snippet);
            } else if (tag == 18) {
                id = input.readString();
            } else if (tag == 26) {
                // Merges into the existing Format, so a later field 3 overwrites only the fields
                // that it carries.
                input.readMessage(format);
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

    /** The content details: the picture dimension 1, "2d" or "3d". */
    public static final class Format extends MessageMicro {
        private String dimension = "";

        public String getDimension() {
            return dimension;
        }

        @Override
        public MessageMicro mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    dimension = input.readString();
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }
}
