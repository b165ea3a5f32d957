package com.google.a.b;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

/**
 * One channel of the data API's channel list: snippet 1 and id 2.
 */
public final class r extends MessageMicro {
    private Snippet snippet = null;
    private String id = "";

    public Snippet c() {
        return snippet;
    }

    public String d() {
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

    /** The channel's title 1 and thumbnails 2. */
    public static final class Snippet extends MessageMicro {
        private String title = "";
        private Thumbnails thumbnails = null;

        public String c() {
            return title;
        }

        public Thumbnails d() {
            return thumbnails;
        }

        @Override
        public MessageMicro mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    title = input.readString();
                } else if (tag == 18) {
                    thumbnails = new Thumbnails();
                    input.readMessage(thumbnails);
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }

    /** The thumbnails of a channel: the default one 1. */
    public static final class Thumbnails extends MessageMicro {
        private Thumbnail defaultThumbnail = null;

        public Thumbnail d() {
            return defaultThumbnail;
        }

        @Override
        public MessageMicro mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    defaultThumbnail = new Thumbnail();
                    input.readMessage(defaultThumbnail);
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }

    /** One thumbnail: its url 1. */
    public static final class Thumbnail extends MessageMicro {
        private String url = "";

        public String c() {
            return url;
        }

        @Override
        public MessageMicro mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    url = input.readString();
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }
}
