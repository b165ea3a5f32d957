/*
 * Parses one format record from protobuf and writes it back out. Each scalar has a boolean flag
 * beside it; mergeFrom and the setters raise that flag. writeTo and getSerializedSize emit a field
 * only when its flag is set. Width, last modified, live and encrypted have no setter and are set
 * only by parsing. Content length has a setter but no getter.
 */
package com.google.innertube.player.proto.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * One playable format of a video: itag 1, url 2, mime type 3, width 4, height 5, content length 6,
 * last modified 7, live 8 and encrypted 9. Only fields that were set or parsed are written.
 */
public final class FormatMessage extends MessageMicro {
    /**
     * Each flag pairs with the value after it; the flag, not a non-default value, decides whether
     * the field is written, so setItag(0) still emits field 1.
     */
    private boolean hasItag;
    private int itag = 0;
    private boolean hasUrl;
    private String url = "";
    private boolean hasMimeType;
    private String mimeType = "";
    private boolean hasWidth;
    private int width = 0;
    private boolean hasHeight;
    private int height = 0;
    private boolean hasContentLength;
    private long contentLength = 0L;
    private boolean hasLastModified;
    private long lastModified = 0L;
    private boolean hasLive;
    private boolean live = false;
    private boolean hasEncrypted;
    private boolean encrypted = false;

    /**
     * No has-accessors are exposed, so an absent field reads as its default (0, "" or false), the
     * same as an explicit default.
     */
    public int getItag() {
        return itag;
    }

    public FormatMessage setItag(int value) {
        hasItag = true;
        itag = value;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public FormatMessage setUrl(String value) {
        hasUrl = true;
        url = value;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public FormatMessage setMimeType(String value) {
        hasMimeType = true;
        mimeType = value;
        return this;
    }

    /**
     * Width is set only by mergeFrom (tag 32), which raises hasWidth directly because there is no
     * setWidth.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public FormatMessage setHeight(int value) {
        hasHeight = true;
        height = value;
        return this;
    }

    /**
     * Returns this so calls can be chained; there is no getter, so the value is seen only in the
     * serialized form.
     */
    public FormatMessage setContentLength(long value) {
        hasContentLength = true;
        contentLength = value;
        return this;
    }

    public long getLastModified() {
        return lastModified;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            // A tag is field number << 3 | wire type; the varint fields 1 and 4 to 9 arrive as 8,
            // 32, 40, 48, 56, 64 and 72, and the string fields 2 and 3 as 18 and 26.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Parsed values go through the setters where one exists, so the has-flag is
                    // raised the same way as for values set in code.
                    setItag(input.readInt32());
                    break;
                case 18:
                    setUrl(input.readString());
                    break;
                case 26:
                    setMimeType(input.readString());
                    break;
                case 32:
                    hasWidth = true;
                    width = input.readInt32();
                    break;
                case 40:
                    setHeight(input.readInt32());
                    break;
                case 48:
                    // Fields 6 and 7 are 64-bit; reading them with readInt32 would truncate large
                    // lengths or times.
                    setContentLength(input.readInt64());
                    break;
                case 56:
                    hasLastModified = true;
                    lastModified = input.readInt64();
                    break;
                case 64:
                    hasLive = true;
                    live = input.readBool();
                    break;
                case 72:
                    hasEncrypted = true;
                    encrypted = input.readBool();
                    break;
                // A known field number with an unexpected wire type lands here too: field 1 sent
                // as fixed64 has tag 1 << 3 | 1 = 9 and is skipped, not read as itag.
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
        // Fields go out in ascending number order; each emitted value uses the same tag that
        // mergeFrom reads.
        if (hasItag) {
            output.writeInt32(1, itag);
        }
        if (hasUrl) {
            output.writeString(2, url);
        }
        if (hasMimeType) {
            output.writeString(3, mimeType);
        }
        if (hasWidth) {
            output.writeInt32(4, width);
        }
        if (hasHeight) {
            output.writeInt32(5, height);
        }
        if (hasContentLength) {
            output.writeInt64(6, contentLength);
        }
        if (hasLastModified) {
            output.writeInt64(7, lastModified);
        }
        if (hasLive) {
            output.writeBool(8, live);
        }
        if (hasEncrypted) {
            output.writeBool(9, encrypted);
        }
    }

    @Override
    public int getSerializedSize() {
        // Sums the same flagged fields that writeTo emits; the two must change together, because
        // computeMessageSize uses this total as the length prefix when this message is nested, as
        // it is in StreamSetMessage.
        int size = 0;
        if (hasItag) {
            size += CodedOutputStreamMicro.computeInt32Size(1, itag);
        }
        if (hasUrl) {
            size += CodedOutputStreamMicro.computeStringSize(2, url);
        }
        if (hasMimeType) {
            size += CodedOutputStreamMicro.computeStringSize(3, mimeType);
        }
        if (hasWidth) {
            size += CodedOutputStreamMicro.computeInt32Size(4, width);
        }
        if (hasHeight) {
            size += CodedOutputStreamMicro.computeInt32Size(5, height);
        }
        if (hasContentLength) {
            size += CodedOutputStreamMicro.computeInt64Size(6, contentLength);
        }
        if (hasLastModified) {
            size += CodedOutputStreamMicro.computeInt64Size(7, lastModified);
        }
        if (hasLive) {
            size += CodedOutputStreamMicro.computeBoolSize(8, live);
        }
        if (hasEncrypted) {
            size += CodedOutputStreamMicro.computeBoolSize(9, encrypted);
        }
        return size;
    }
}
