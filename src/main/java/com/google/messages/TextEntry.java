/*
 * Holds three optional String fields (name, kind and value as fields 1 to 3) and an optional
 * boolean enabled (field 4), each with a presence flag. mergeFrom reads each by its tag, and
 * writeTo emits the flagged ones in field order. getSerializedSize() totals the same fields and caches the result
 * for getCachedSize(). EntryWrapper embeds one of these as its field 1.
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class TextEntry extends MessageMicro {
    private String name = "";
    private String kind = "";
    private String value = "";
    /**
     * hasEnabled lets an explicit false be written; without it, false could not be told apart from
     * unset.
     */
    private boolean enabled = false;
    private boolean hasName;
    private boolean hasKind;
    private boolean hasValue;
    private boolean hasEnabled;
    private int cachedSize = -1;

    @Override
    public final MessageMicro mergeFrom(CodedInputStreamMicro input) {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 10, 18 and 26 are fields 1, 2 and 3 with wire type 2. Each later occurrence of
                // the same tag overwrites the earlier text.
                case 10:
                    String nameText = input.readString();
                    this.hasName = true;
                    this.name = nameText;
                    break;
                case 18:
                    String kindText = input.readString();
                    this.hasKind = true;
                    this.kind = kindText;
                    break;
                case 26:
                    String valueText = input.readString();
                    this.hasValue = true;
                    this.value = valueText;
                    break;
                // 32 = (4 << 3) | 0, which is field 4 with wire type 0, the varint type protobuf
                // uses for a bool.
                case 32:
                    boolean enabledFlag = input.readBool();
                    this.hasEnabled = true;
                    this.enabled = enabledFlag;
                    break;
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
        if (this.hasName) {
            codedOutputStreamMicro.writeString(1, this.name);
        }
        if (this.hasKind) {
            codedOutputStreamMicro.writeString(2, this.kind);
        }
        if (this.hasValue) {
            codedOutputStreamMicro.writeString(3, this.value);
        }
        // Written whenever the flag is set, even if enabled is false.
        if (this.hasEnabled) {
            codedOutputStreamMicro.writeBool(4, this.enabled);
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
        // Starts at 0, so an entry with no flags set is sized 0.
        int i = 0;
        if (this.hasName) {
            i = (CodedOutputStreamMicro.computeStringSize(1, this.name) + 0);
        }
        if (this.hasKind) {
            i += CodedOutputStreamMicro.computeStringSize(2, this.kind);
        }
        if (this.hasValue) {
            i += CodedOutputStreamMicro.computeStringSize(3, this.value);
        }
        if (this.hasEnabled) {
            i += CodedOutputStreamMicro.computeBoolSize(4, this.enabled);
        }
        this.cachedSize = i;
        return i;
    }
}
