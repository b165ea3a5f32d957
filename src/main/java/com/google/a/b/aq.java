/*
 * Reads one resource id message from a micro protocol buffer stream and keeps its two string
 * fields, which stay empty when absent; any other field is skipped.
 */
package com.google.a.b;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

/**
 * The id of a resource: its kind 1 (such as "youtube#video") and video id 2.
 */
public final class aq extends MessageMicro {
    private String kind = "";
    private String videoId = "";

    public String c() {
        return kind;
    }

    public String d() {
        return videoId;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            // The stream reports tag 0 at the end of the input or at the end of an embedded
            // message's bytes.
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                kind = input.readString();
            } else if (tag == 18) {
                videoId = input.readString();
            } else if (!input.skipField(tag)) {
                // skipField returns false on an end-group tag, which also ends this message.
                return this;
            }
        }
    }
}
