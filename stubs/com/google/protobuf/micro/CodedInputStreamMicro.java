// Stand-in for the protobuf-micro runtime: message reader, handing on to protobuf-java's CodedInputStream.
package com.google.protobuf.micro;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

// Read errors come out as UncheckedIOException, since the messages' read methods declare none.
public final class CodedInputStreamMicro {

    private final CodedInputStream input;

    CodedInputStreamMicro(CodedInputStream input) {
        this.input = input;
    }

    public int readTag() {
        try {
            return input.readTag();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean skipField(int tag) {
        try {
            return input.skipField(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void readMessage(MessageMicro message) {
        try {
            // Nesting depth is not limited here, unlike the protobuf-micro runtime, which throws
            // once messages nest past its recursion limit.
            int limit = input.pushLimit(input.readRawVarint32());
            message.mergeFrom(this);
            input.checkLastTagWas(0);
            input.popLimit(limit);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public long readInt64() {
        try {
            return input.readInt64();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int readInt32() {
        try {
            return input.readInt32();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean readBool() {
        try {
            return input.readBool();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readString() {
        try {
            return input.readString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ByteStringMicro readBytes() {
        try {
            return new ByteStringMicro(input.readBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
