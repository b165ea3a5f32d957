/*
 * Reads and writes one protobuf message with two repeated FormatMessage fields and one optional
 * string field. mergeFrom appends each parsed format to its list. writeTo emits the audio list,
 * then the video list, then the url, and getSerializedSize sums the same parts.
 */
package com.google.innertube.player.proto.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The formats of one video: repeated audio formats 1, repeated video formats 2 and an optional HLS
 * playlist url 3.
 */
public final class StreamSetMessage extends MessageMicro {
    /**
     * The lists are final and the getters return them as they are, so adding to or removing from a
     * returned list changes what writeTo emits.
     */
    private final List<FormatMessage> audioFormats = new ArrayList<FormatMessage>();
    private final List<FormatMessage> videoFormats = new ArrayList<FormatMessage>();
    private boolean hasHlsUrl;
    private String hlsUrl = "";

    public List<FormatMessage> getAudioFormats() {
        return audioFormats;
    }

    public List<FormatMessage> getVideoFormats() {
        return videoFormats;
    }

    public boolean hasHlsUrl() {
        return hasHlsUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; each occurrence adds a new FormatMessage,
                // keeping wire order. Parsing the same bytes twice into one message doubles both
                // lists.
                case 10: {
                    FormatMessage format = new FormatMessage();
                    input.readMessage(format);
                    audioFormats.add(format);
                    break;
                }
                case 18: {
                    FormatMessage format = new FormatMessage();
                    input.readMessage(format);
                    videoFormats.add(format);
                    break;
                }
                case 26:
                    hasHlsUrl = true;
                    // Tag 26 is field 3; a repeat overwrites the earlier url.
                    hlsUrl = input.readString();
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        // Each list element is written as its own field occurrence, which is how protobuf encodes
        // a repeated message field.
        for (FormatMessage format : audioFormats) {
            output.writeMessage(1, format);
        }
        for (FormatMessage format : videoFormats) {
            output.writeMessage(2, format);
        }
        if (hasHlsUrl) {
            output.writeString(3, hlsUrl);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        // Each element counts its own tag and length prefix; an empty list adds 0.
        for (FormatMessage format : audioFormats) {
            size += CodedOutputStreamMicro.computeMessageSize(1, format);
        }
        for (FormatMessage format : videoFormats) {
            size += CodedOutputStreamMicro.computeMessageSize(2, format);
        }
        if (hasHlsUrl) {
            size += CodedOutputStreamMicro.computeStringSize(3, hlsUrl);
        }
        return size;
    }
}
