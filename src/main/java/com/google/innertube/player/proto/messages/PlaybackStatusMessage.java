/*
 * Reads and writes a two-field protobuf status message, an int32 code and a string message. Each
 * field has a has-flag that parsing raises and that is exposed through a has-accessor. writeTo and
 * getSerializedSize emit only flagged fields.
 */
package com.google.innertube.player.proto.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Whether a video can be played: status code 1 (0 = playable) and error message 2.
 */
public final class PlaybackStatusMessage extends MessageMicro {
    private boolean hasStatusCode;
    private int statusCode = 0;
    private boolean hasErrorMessage;
    private String errorMessage = "";

    /**
     * Lets callers tell an absent code from an explicit 0, since getStatusCode returns 0 in both
     * cases.
     */
    public boolean hasStatusCode() {
        return hasStatusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * getErrorMessage returns "" when the field is absent, so this is the way to tell absence from
     * an empty message.
     */
    public boolean hasErrorMessage() {
        return hasErrorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Tag 8 is field 1 as a varint; tag 18 below is field 2 as a length-delimited
                    // string (2 << 3 | 2).
                    hasStatusCode = true;
                    statusCode = input.readInt32();
                    break;
                case 18:
                    hasErrorMessage = true;
                    errorMessage = input.readString();
                    break;
                default:
                    // skipField returning false ends parsing, and what was read so far is kept.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasStatusCode) {
            output.writeInt32(1, statusCode);
        }
        if (hasErrorMessage) {
            output.writeString(2, errorMessage);
        }
    }

    @Override
    public int getSerializedSize() {
        // Sums exactly the fields writeTo emits, so a length prefix computed from it matches the
        // bytes written.
        int size = 0;
        if (hasStatusCode) {
            size += CodedOutputStreamMicro.computeInt32Size(1, statusCode);
        }
        if (hasErrorMessage) {
            size += CodedOutputStreamMicro.computeStringSize(2, errorMessage);
        }
        return size;
    }
}
