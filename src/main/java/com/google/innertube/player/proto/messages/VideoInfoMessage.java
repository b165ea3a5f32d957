/*
 * Parses the top-level playback message into five nested messages and writes them back out. Each
 * field is present exactly when its reference is non-null. mergeFrom builds a fresh sub-message
 * and fills it through readMessage, which reads the length prefix and limits that sub-message's
 * parse to its own bytes. writeTo and getSerializedSize check the same five references in field
 * order. The ad info is two levels deep: field 5 holds an EighthPartMessage, whose field 1 holds
 * the AdInfoMessage.
 */
package com.google.innertube.player.proto.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Playback information of one video: playback status 1, urls 2, stream set 3, length in seconds 4
 * and ad info 5. Getters return null for absent parts.
 */
public final class VideoInfoMessage extends MessageMicro {
    /**
     * All five start null; the getters return null until the matching field has been parsed.
     */
    private PlaybackStatusMessage playbackStatus = null;
    private PlaybackUrlsMessage urls = null;
    private StreamSetMessage streamSet = null;
    private LengthMessage length = null;
    private EighthPartMessage adInfo = null;

    public boolean hasPlaybackStatus() {
        return playbackStatus != null;
    }

    public PlaybackStatusMessage getPlaybackStatus() {
        return playbackStatus;
    }

    /**
     * Unlike the other parts there is no hasUrls, so callers check this getter's result for null.
     */
    public PlaybackUrlsMessage getUrls() {
        return urls;
    }

    public boolean hasStreamSet() {
        return streamSet != null;
    }

    public StreamSetMessage getStreamSet() {
        return streamSet;
    }

    public boolean hasLength() {
        return length != null;
    }

    public LengthMessage getLength() {
        return length;
    }

    public boolean hasAdInfo() {
        return adInfo != null;
    }

    public EighthPartMessage getAdInfo() {
        return adInfo;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // The five tags are n << 3 | 2 for field n from 1 to 5 (10, 18, 26, 34, 42), all
                // length-delimited.
                case 10:
                    // A repeated field replaces the earlier sub-message with a fresh one instead
                    // of merging into it.
                    playbackStatus = new PlaybackStatusMessage();
                    input.readMessage(playbackStatus);
                    break;
                case 18:
                    urls = new PlaybackUrlsMessage();
                    input.readMessage(urls);
                    break;
                case 26:
                    streamSet = new StreamSetMessage();
                    input.readMessage(streamSet);
                    break;
                case 34:
                    length = new LengthMessage();
                    input.readMessage(length);
                    break;
                case 42:
                    // Field 5 is parsed as an EighthPartMessage, which in turn unwraps the
                    // AdInfoMessage from its own field 1.
                    adInfo = new EighthPartMessage();
                    input.readMessage(adInfo);
                    break;
                default:
                    // Unknown fields are skipped and not kept, so writeTo emits only the five
                    // known fields.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        // Writes fields in ascending order 1 to 5, each as a length-prefixed nested message.
        if (playbackStatus != null) {
            output.writeMessage(1, playbackStatus);
        }
        if (urls != null) {
            output.writeMessage(2, urls);
        }
        if (streamSet != null) {
            output.writeMessage(3, streamSet);
        }
        if (length != null) {
            output.writeMessage(4, length);
        }
        if (adInfo != null) {
            output.writeMessage(5, adInfo);
        }
    }

    @Override
    public int getSerializedSize() {
        // Each term counts the tag, the length prefix and the sub-message's own size; it must stay
        // in step with writeTo.
        int size = 0;
        if (playbackStatus != null) {
            size += CodedOutputStreamMicro.computeMessageSize(1, playbackStatus);
        }
        if (urls != null) {
            size += CodedOutputStreamMicro.computeMessageSize(2, urls);
        }
        if (streamSet != null) {
            size += CodedOutputStreamMicro.computeMessageSize(3, streamSet);
        }
        if (length != null) {
            size += CodedOutputStreamMicro.computeMessageSize(4, length);
        }
        if (adInfo != null) {
            size += CodedOutputStreamMicro.computeMessageSize(5, adInfo);
        }
        return size;
    }
}
