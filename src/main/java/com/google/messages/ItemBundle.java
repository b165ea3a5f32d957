/*
 * Holds two repeated lists, TaggedPair items under field 1 and ValuePair entries under field 2,
 * and converts them to and from protobuf wire format. mergeFrom appends each element in arrival
 * order. writeTo and getSerializedSize walk all items first and then all entries, so they produce
 * identical byte counts. Input that interleaves the two fields is therefore re-emitted grouped by
 * field, although the order within each list is preserved. The size total is cached for
 * getCachedSize.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemBundle extends MessageMicro {
    /**
     * Both lists begin as the shared immutable empty list and are replaced with an ArrayList on
     * their first element.
     */
    private List items = Collections.emptyList();
    private List entries = Collections.emptyList();
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    TaggedPair taggedPair = new TaggedPair();
                    input.readMessage(taggedPair);
                    if (taggedPair == null) {
                        throw new NullPointerException();
                    }
                    // Needed because Collections.emptyList() rejects add. After the first add the
                    // list is non-empty, so later elements reuse the same ArrayList.
                    if (this.items.isEmpty()) {
                        this.items = new ArrayList();
                    }
                    this.items.add(taggedPair);
                    continue;
                // Tags 10 and 18 are fields 1 and 2 with wire type 2: (1 << 3) | 2 and (2 << 3) |
                // 2.
                case 18:
                    ValuePair valuePair = new ValuePair();
                    input.readMessage(valuePair);
                    if (valuePair == null) {
                        throw new NullPointerException();
                    }
                    if (this.entries.isEmpty()) {
                        this.entries = new ArrayList();
                    }
                    this.entries.add(valuePair);
                    continue;
                default:
                    if (!input.skipField(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        for (TaggedPair taggedPair : (List<TaggedPair>) this.items) {
            codedOutputStreamMicro.writeMessage(1, taggedPair);
        }
        for (ValuePair valuePair : (List<ValuePair>) this.entries) {
            codedOutputStreamMicro.writeMessage(2, valuePair);
        }
    }

    @Override
    public final int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public final int getSerializedSize() {
        int i = 0;
        for (TaggedPair taggedPair : (List<TaggedPair>) this.items) {
            // Each element is counted with its own tag and length. Two items of 4-byte bodies give
            // 2 * (1 + 1 + 4) = 12 bytes. Empty lists contribute 0.
            i += CodedOutputStreamMicro.computeMessageSize(1, taggedPair);
        }
        for (ValuePair valuePair : (List<ValuePair>) this.entries) {
            i += CodedOutputStreamMicro.computeMessageSize(2, valuePair);
        }
        this.cachedSize = i;
        return i;
    }
}
