/*
 * Reads an activity's content details from a micro protocol buffer stream into one of eight slots,
 * building a new embedded message for each field. Fields 1 to 6 share one message shape, Resource,
 * and land in an array so that a single branch covers them. The promoted item and the upload have
 * their own classes. Every slot stays null until its field arrives, so the getter for an absent
 * field returns null. The nested classes decode their own fields the same way and skip unknown
 * tags.
 */
package com.google.a.b;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

/**
 * The content details of an activity, one field set by its type: resource details 1 to 6 (read by
 * c() to h(), for types 2, 3, 4, 6, 7 and 10), the promoted item 7 (type 11) and the upload 8
 * (type 1).
 */
public final class d extends MessageMicro {
    /**
     * The index is the field number minus one; the length of 6 holds fields 1 to 6.
     */
    private final Resource[] resources = new Resource[6];
    private PromotedItem promotedItem = null;
    private Upload upload = null;

    public Resource c() {
        return resources[0];
    }

    public Resource d() {
        return resources[1];
    }

    public Resource e() {
        return resources[2];
    }

    public Resource f() {
        return resources[3];
    }

    public Resource g() {
        return resources[4];
    }

    public Resource h() {
        return resources[5];
    }

    public PromotedItem i() {
        return promotedItem;
    }

    public Upload j() {
        return upload;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if ((tag & 7) == 2 && (tag >> 3) <= 6) {
                Resource resource = new Resource();
                input.readMessage(resource);
                // A repeated field replaces the earlier Resource at the same index.
                resources[(tag >> 3) - 1] = resource;
            } else if (tag == 58) {
                promotedItem = new PromotedItem();
                input.readMessage(promotedItem);
            } else if (tag == 66) {
                upload = new Upload();
                input.readMessage(upload);
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    /** Details that point at one resource: its id 1 ({@link aq}). */
    public static final class Resource extends MessageMicro {
        /**
         * Stays null when field 1 is absent, so c() on a Resource can return null.
         */
        private aq resourceId = null;

        public aq c() {
            return resourceId;
        }

        @Override
        public MessageMicro mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    resourceId = new aq();
                    input.readMessage(resourceId);
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * A promoted item: destination url 1, call-to-action type 2 (1 shows the action button),
     * subtitle 3 and video id 4.
     */
    public static final class PromotedItem extends MessageMicro {
        /**
         * Both the string read and the default are empty, so this flag is what tells an empty url
         * that was sent in field 1 from one that never arrived; hasSubtitle does the same for
         * field 3.
         */
        private boolean hasUrl;
        private String url = "";
        private int ctaType = 0;
        private boolean hasSubtitle;
        private String subtitle = "";
        private String videoId = "";

        public String e() {
            return url;
        }

        public boolean f() {
            return hasUrl;
        }

        public int g() {
            return ctaType;
        }

        public String h() {
            return subtitle;
        }

        public boolean i() {
            return hasSubtitle;
        }

        public String j() {
            return videoId;
        }

        @Override
        public MessageMicro mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    hasUrl = true;
                    url = input.readString();
                } else if (tag == 16) {
                    // Tag 16 is field 2 as a varint; it stays 0 when absent.
                    ctaType = input.readInt32();
                } else if (tag == 26) {
                    hasSubtitle = true;
                    subtitle = input.readString();
                } else if (tag == 34) {
                    // Tag 34 is field 4; the video id has no presence flag, so an absent field and
                    // an empty value look the same.
                    videoId = input.readString();
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }

    /** An upload: the uploaded video's id 1. */
    public static final class Upload extends MessageMicro {
        private String videoId = "";

        public String c() {
            return videoId;
        }

        @Override
        public MessageMicro mergeFrom(CodedInputStreamMicro input) {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    // An absent field 1 leaves the id empty.
                    videoId = input.readString();
                } else if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }
}
