/*
 * Holds an optional ResponseBundle (field 1) and an optional BodyInfo (field 2) and converts them
 * to and from protobuf wire format. mergeFrom reads each nested message and stores it through the
 * public setters, so parsed and hand-built values follow the same path. writeTo and
 * getSerializedSize emit only the flagged fields, header first, and the size is cached for
 * getCachedSize.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class DualPayload extends MessageMicro {
    private boolean hasBody;
    private boolean hasHeader;
    private BodyInfo body;
    private int cachedSize;
    private ResponseBundle header;

    /**
     * Fields are initialized here rather than at declaration. cachedSize starts at -1 so that the
     * first getCachedSize computes the size.
     */
    public DualPayload() {
        this.header = null;
        this.body = null;
        this.cachedSize = -1;
    }

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    ResponseBundle responseBundle = new ResponseBundle();
                    input.readMessage(responseBundle);
                    // Routing through setHeader sets hasHeader as well. A later occurrence
                    // replaces the earlier bundle.
                    setHeader(responseBundle);
                    continue;
                case 18:
                    BodyInfo bodyInfo = new BodyInfo();
                    input.readMessage(bodyInfo);
                    setBody(bodyInfo);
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

    /**
     * Rejects null with NullPointerException and marks the field present. The method returns this
     * so that calls can be chained.
     */
    public final DualPayload setHeader(ResponseBundle responseBundle) {
        if (responseBundle == null) {
            throw new NullPointerException();
        }
        this.hasHeader = true;
        this.header = responseBundle;
        return this;
    }

    /**
     * The same contract as setHeader, applied to field 2.
     */
    public final DualPayload setBody(BodyInfo bodyInfo) {
        if (bodyInfo == null) {
            throw new NullPointerException();
        }
        this.hasBody = true;
        this.body = bodyInfo;
        return this;
    }

    @Override
    public final void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (this.hasHeader) {
            codedOutputStreamMicro.writeMessage(1, this.header);
        }
        if (this.hasBody) {
            codedOutputStreamMicro.writeMessage(2, this.body);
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
        if (this.hasHeader) {
            // Tag 10 fits in one byte, so a header body of 8 bytes costs 1 + 1 + 8 = 10.
            i = 0 + CodedOutputStreamMicro.computeMessageSize(1, this.header);
        }
        if (this.hasBody) {
            i += CodedOutputStreamMicro.computeMessageSize(2, this.body);
        }
        // Calling a setter does not reset this cached value; getSerializedSize refreshes it.
        this.cachedSize = i;
        return i;
    }
}
