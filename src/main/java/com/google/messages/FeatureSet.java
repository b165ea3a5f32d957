/*
 * Wraps a single optional GroupBundle under field number 51779803. mergeFrom recognises it by tag
 * 414238426, and writeTo emits it only when hasFeature is set. getSerializedSize() sizes it under the same flag
 * and caches the total for getCachedSize().
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class FeatureSet extends MessageMicro {
    private GroupBundle feature = null;
    private boolean hasFeature;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 414238426 = 51779803 × 8 + 2, the number writeTo uses combined with wire type 2.
                // If the two constants stopped matching, data written here would no longer be read
                // back into feature.
                case 414238426:
                    GroupBundle groupBundle = new GroupBundle();
                    input.readMessage(groupBundle);
                    if (groupBundle != null) {
                        this.hasFeature = true;
                        this.feature = groupBundle;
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
        if (this.hasFeature) {
            codedOutputStreamMicro.writeMessage(51779803, this.feature);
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
        // With no feature present, the result is 0.
        int i = 0;
        if (this.hasFeature) {
            i = (CodedOutputStreamMicro.computeMessageSize(51779803, this.feature) + 0);
        }
        this.cachedSize = i;
        return i;
    }
}
