/*
 * Message with one repeated embedded field (items, field 1) and two optional embedded fields
 * (summary, field 2; extras, field 3). mergeFrom reads them and writeTo writes them in that field
 * order. getSerializedSize() totals the same fields under the same presence rules and stores the result that getCachedSize()
 * returns. items has no flag; its length alone decides how many field-1 entries are written.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContainerResponse extends MessageMicro {
    /**
     * Starts as the shared immutable Collections.emptyList(). mergeFrom swaps in an ArrayList
     * before the first add, because adding to the empty list would throw
     * UnsupportedOperationException.
     */
    private List<MediaExtension> items = Collections.emptyList();
    private Header summary = null;
    private FeatureSet extras = null;
    private boolean hasSummary;
    private boolean hasExtras;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2. Each occurrence appends a new item, so three
                // tag-10 records give a three-element list in arrival order.
                case 10:
                    MediaExtension mediaExtension = new MediaExtension();
                    input.readMessage(mediaExtension);
                    if (mediaExtension != null) {
                        // The list is replaced only while it is still empty, so later items go
                        // into the same ArrayList.
                        if (this.items.isEmpty()) {
                            this.items = new ArrayList();
                        }
                        this.items.add(mediaExtension);
                        break;
                    }
                    throw new NullPointerException();
                // 18 = (2 << 3) | 2 and 26 = (3 << 3) | 2, fields 2 and 3. A repeat replaces the
                // earlier summary or extras.
                case 18:
                    Header header = new Header();
                    input.readMessage(header);
                    if (header != null) {
                        this.hasSummary = true;
                        this.summary = header;
                        break;
                    }
                    throw new NullPointerException();
                case 26:
                    FeatureSet featureSet = new FeatureSet();
                    input.readMessage(featureSet);
                    if (featureSet != null) {
                        this.hasExtras = true;
                        this.extras = featureSet;
                        break;
                    }
                    throw new NullPointerException();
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
        // An empty items list writes nothing for field 1. Otherwise one field-1 entry is written
        // per element, in list order.
        for (MediaExtension item : this.items) {
            codedOutputStreamMicro.writeMessage(1, item);
        }
        if (this.hasSummary) {
            codedOutputStreamMicro.writeMessage(2, this.summary);
        }
        if (this.hasExtras) {
            codedOutputStreamMicro.writeMessage(3, this.extras);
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
        // With an empty list and neither flag set, the stored size is 0.
        int i = 0;
        for (MediaExtension item : this.items) {
            i = CodedOutputStreamMicro.computeMessageSize(1, item) + i;
        }
        if (this.hasSummary) {
            i += CodedOutputStreamMicro.computeMessageSize(2, this.summary);
        }
        if (this.hasExtras) {
            i += CodedOutputStreamMicro.computeMessageSize(3, this.extras);
        }
        this.cachedSize = i;
        return i;
    }
}
