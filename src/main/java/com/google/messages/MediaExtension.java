/*
 * Holds three optional embedded messages under the field numbers 50630979, 50742631 and 50794305,
 * each with a presence flag. mergeFrom maps the matching tags to fields, and writeTo emits the
 * flagged ones in ascending number order. getSerializedSize() totals them under the same flags and caches the
 * result for getCachedSize(). DetailedRecord2 uses the same three numbers and types for blockZeta, blockIota
 * and blockKappa.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class MediaExtension extends MessageMicro {
    private ExtraMessage audio = null;
    private LabelMessage video = null;
    private MetaMessage image = null;
    private boolean hasAudio;
    private boolean hasVideo;
    private boolean hasImage;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Each tag is the field number shifted left three bits plus wire type 2: 50630979
                // × 8 + 2 = 405047834, 50742631 × 8 + 2 = 405941050, and 50794305 × 8 + 2 =
                // 406354442.
                case 405047834:
                    ExtraMessage extraMessage = new ExtraMessage();
                    input.readMessage(extraMessage);
                    if (extraMessage != null) {
                        this.hasAudio = true;
                        this.audio = extraMessage;
                        break;
                    }
                    throw new NullPointerException();
                case 405941050:
                    LabelMessage labelMessage = new LabelMessage();
                    input.readMessage(labelMessage);
                    if (labelMessage != null) {
                        this.hasVideo = true;
                        this.video = labelMessage;
                        break;
                    }
                    throw new NullPointerException();
                case 406354442:
                    MetaMessage metaMessage = new MetaMessage();
                    input.readMessage(metaMessage);
                    if (metaMessage != null) {
                        this.hasImage = true;
                        this.image = metaMessage;
                        break;
                    }
                    throw new NullPointerException();
                // An unmatched tag goes to input.skipField. True keeps reading; false returns with the
                // fields gathered so far.
                default:
                    if (input.skipField(tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        // The write order (audio, video, image) is ascending field number and matches the order of
        // terms in getSerializedSize().
        if (this.hasAudio) {
            codedOutputStreamMicro.writeMessage(50630979, this.audio);
        }
        if (this.hasVideo) {
            codedOutputStreamMicro.writeMessage(50742631, this.video);
        }
        if (this.hasImage) {
            codedOutputStreamMicro.writeMessage(50794305, this.image);
        }
    }

    // Cached serialized size, computed on first use.
    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        // With no flag set the cached size is 0. The first term assigns, which equals adding to 0.
        int i = 0;
        if (this.hasAudio) {
            i = (CodedOutputStreamMicro.computeMessageSize(50630979, this.audio) + 0);
        }
        if (this.hasVideo) {
            i += CodedOutputStreamMicro.computeMessageSize(50742631, this.video);
        }
        if (this.hasImage) {
            i += CodedOutputStreamMicro.computeMessageSize(50794305, this.image);
        }
        this.cachedSize = i;
        return i;
    }
}
