package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Pairs an optional ListContainer2, called head, with an optional ContainerResponse, called tail,
 * and reads or writes both as protobuf fields. mergeFrom keeps the last occurrence of each and
 * sets its flag. writeTo and getSerializedSize emit head then tail when flagged, so the size they
 * compute matches the output. getCachedSize returns the stored total and recomputes only while it
 * is negative.
 */
public final class TaggedPair extends MessageMicro {
    private boolean hasHead;
    private boolean hasTail;
    private ListContainer2 head = null;
    private ContainerResponse tail = null;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // 401563698 = 50195462 * 8 + 2, and 414237362 = 51779670 * 8 + 2.
                case 401563698:
                    ListContainer2 listContainer2 = new ListContainer2();
                    input.readMessage(listContainer2);
                    if (listContainer2 == null) {
                        throw new NullPointerException();
                    }
                    this.hasHead = true;
                    // Assigning here after readMessage means head only changes once the nested
                    // message has been fully read.
                    this.head = listContainer2;
                    continue;
                case 414237362:
                    ContainerResponse containerResponse = new ContainerResponse();
                    input.readMessage(containerResponse);
                    if (containerResponse == null) {
                        throw new NullPointerException();
                    }
                    this.hasTail = true;
                    this.tail = containerResponse;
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
        if (this.hasHead) {
            // The tail is written after the head regardless of the order in which the two arrived
            // in the input.
            codedOutputStreamMicro.writeMessage(50195462, this.head);
        }
        if (this.hasTail) {
            codedOutputStreamMicro.writeMessage(51779670, this.tail);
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
        if (this.hasHead) {
            // Each tag costs 5 varint bytes. A head body of 20 bytes adds 5 + 1 + 20 = 26.
            i = 0 + CodedOutputStreamMicro.computeMessageSize(50195462, this.head);
        }
        if (this.hasTail) {
            i += CodedOutputStreamMicro.computeMessageSize(51779670, this.tail);
        }
        this.cachedSize = i;
        return i;
    }
}
