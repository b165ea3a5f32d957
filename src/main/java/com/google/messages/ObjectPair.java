/*
 * Holds an optional SessionRecord as range and an optional ListContainer as metric, under field
 * numbers 46407682 and 50236216. mergeFrom sets whichever appears along with its flag, and writeTo
 * emits range before metric when flagged. getSerializedSize() sums the same two into cachedSize, which getCachedSize()
 * computes on first call.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ObjectPair extends MessageMicro {
    private boolean hasMetric;
    private boolean hasRange;
    /**
     * metric holds a ListContainer and range a SessionRecord; each is meaningful only while its
     * has flag is true.
     */
    private ListContainer metric;
    private SessionRecord range;
    private int cachedSize;

    public ObjectPair() {
        this.range = null;
        this.metric = null;
        this.cachedSize = -1;
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0: {
                    return this;
                }
                // 371261458 is 46407682 << 3 | 2, the protobuf tag for the field number writeTo
                // gives range.
                case 371261458: {
                    SessionRecord sessionRecord = new SessionRecord();
                    input.readMessage(sessionRecord);
                    if(sessionRecord == null) {
                        throw new NullPointerException();
                    }
                    this.hasRange = true;
                    this.range = sessionRecord;
                    continue;
                }
                // 401889730 is 50236216 × 8 + 2, the tag for the field number of metric.
                case 401889730: {
                    ListContainer listContainer = new ListContainer();
                    input.readMessage(listContainer);
                    if(listContainer == null) {
                        throw new NullPointerException();
                    }
                    this.hasMetric = true;
                    this.metric = listContainer;
                    continue;
                }
                default: {
                    if(!input.skipField(tag)) {
                        // A false result from input.skipField returns right away with the fields read so
                        // far.
                        return this;
                    }
                    continue;
                }
            }
        }
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final void writeTo(CodedOutputStreamMicro output) throws IOException {
        if(this.hasRange) {
            output.writeMessage(46407682, this.range);
        }

        if(this.hasMetric) {
            output.writeMessage(50236216, this.metric);
        }
    }

    @Override // com.google.protobuf.micro.MessageMicro
    public final int getCachedSize() {
        if(this.cachedSize < 0) {
            this.getSerializedSize();
        }

        return this.cachedSize;
    }

    /**
     * Recomputes the total on each call and overwrites cachedSize; getCachedSize() calls it only while the
     * cache is negative.
     */
    @Override // com.google.protobuf.micro.MessageMicro
    public final int getSerializedSize() {
        int size = 0;
        if(this.hasRange) {
            size += CodedOutputStreamMicro.computeMessageSize(46407682, this.range);
        }

        if(this.hasMetric) {
            size += CodedOutputStreamMicro.computeMessageSize(50236216, this.metric);
        }

        this.cachedSize = size;
        return size;
    }
}
