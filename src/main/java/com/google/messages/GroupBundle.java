/*
 * Collects two repeated lists, SingleTagged groups under field 1 and ValueRecord extras under
 * field 2, and converts them to and from protobuf wire format. mergeFrom appends elements in the
 * order they arrive. writeTo and getSerializedSize emit every group and then every extra, keeping
 * their byte counts equal but regrouping input that interleaved the two fields. The computed total
 * is kept in cachedSize for getCachedSize.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GroupBundle extends MessageMicro {
    /**
     * Both lists start as the immutable empty list and are switched to an ArrayList on their first
     * element.
     */
    private List groups = Collections.emptyList();
    private List extras = Collections.emptyList();
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    SingleTagged singleTagged = new SingleTagged();
                    input.readMessage(singleTagged);
                    if (singleTagged == null) {
                        throw new NullPointerException();
                    }
                    // Collections.emptyList() throws on add, so an ArrayList replaces it first.
                    // Later elements find the list non-empty and reuse it.
                    if (this.groups.isEmpty()) {
                        this.groups = new ArrayList();
                    }
                    this.groups.add(singleTagged);
                    continue;
                // Tag 18 is field 2 with wire type 2, from (2 << 3) | 2. Tag 10 is field 1 the
                // same way.
                case 18:
                    ValueRecord valueRecord = new ValueRecord();
                    input.readMessage(valueRecord);
                    if (valueRecord == null) {
                        throw new NullPointerException();
                    }
                    if (this.extras.isEmpty()) {
                        this.extras = new ArrayList();
                    }
                    this.extras.add(valueRecord);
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
        for (SingleTagged singleTagged : (List<SingleTagged>) this.groups) {
            codedOutputStreamMicro.writeMessage(1, singleTagged);
        }
        for (ValueRecord valueRecord : (List<ValueRecord>) this.extras) {
            codedOutputStreamMicro.writeMessage(2, valueRecord);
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
        for (SingleTagged singleTagged : (List<SingleTagged>) this.groups) {
            // Each element carries its own tag and length. Three groups of 6-byte bodies add 3 *
            // (1 + 1 + 6) = 24 bytes.
            i += CodedOutputStreamMicro.computeMessageSize(1, singleTagged);
        }
        for (ValueRecord valueRecord : (List<ValueRecord>) this.extras) {
            i += CodedOutputStreamMicro.computeMessageSize(2, valueRecord);
        }
        // The stored total reflects the lists as they were at this call.
        this.cachedSize = i;
        return i;
    }
}
