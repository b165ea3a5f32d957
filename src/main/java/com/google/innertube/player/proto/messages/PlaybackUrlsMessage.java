/*
 * Keeps five optional nested UrlMessage fields in one array indexed by field number minus one.
 * mergeFrom decodes the field number from each tag, and writeTo and getSerializedSize walk the
 * same array. A slot is present exactly when it is non-null.
 */
package com.google.innertube.player.proto.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * The urls of a video: stream 1, thumbnail 2, caption 3, annotation 4 and rating 5. Getters
 * return null for absent urls.
 */
public final class PlaybackUrlsMessage extends MessageMicro {
    /**
     * Fixed at five slots; urls[i] holds field i + 1, so getStreamUrl (index 0) is field 1 and
     * getRatingUrl (index 4) is field 5.
     */
    private final UrlMessage[] urls = new UrlMessage[5];

    public UrlMessage getStreamUrl() {
        return urls[0];
    }

    public UrlMessage getThumbnailUrl() {
        return urls[1];
    }

    public UrlMessage getCaptionUrl() {
        return urls[2];
    }

    public UrlMessage getAnnotationUrl() {
        return urls[3];
    }

    public UrlMessage getRatingUrl() {
        return urls[4];
    }

    // Field n (1 to 5) is a url message, tag n * 8 + 2, kept at urls[n - 1].
    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            // Drops the three wire-type bits; for example tag 26 gives field 3, stored in urls[2],
            // the caption url.
            int field = tag >>> 3;
            if (tag == 0) {
                return this;
            } else if ((tag & 7) == 2 && field >= 1 && field <= urls.length) {
                UrlMessage url = new UrlMessage();
                input.readMessage(url);
                // A repeated field number replaces the earlier message in its slot.
                urls[field - 1] = url;
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        // Writes in index order, so field numbers go out ascending from 1 to 5.
        for (int i = 0; i < urls.length; i++) {
            if (urls[i] != null) {
                output.writeMessage(i + 1, urls[i]);
            }
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        for (int i = 0; i < urls.length; i++) {
            if (urls[i] != null) {
                size += CodedOutputStreamMicro.computeMessageSize(i + 1, urls[i]);
            }
        }
        return size;
    }
}
