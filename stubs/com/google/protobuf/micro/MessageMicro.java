// Stand-in for the protobuf-micro runtime: base class of all messages.
package com.google.protobuf.micro;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class MessageMicro {

    // A message that overrides neither read nor write skips every field on read and writes
    // nothing.
    public MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        int tag;
        do {
            tag = input.readTag();
        } while (tag != 0 && input.skipField(tag));
        return this;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
    }

    public int getCachedSize() {
        return getSerializedSize();
    }

    public int getSerializedSize() {
        return 0;
    }

    public byte[] toByteArray() {
        // Unlike the protobuf-micro runtime, which checks after writeTo that the array was filled
        // exactly, this stub does not catch a writeTo that writes less than getSerializedSize
        // reported.
        byte[] data = new byte[getSerializedSize()];
        try {
            writeTo(new CodedOutputStreamMicro(data));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return data;
    }

    public MessageMicro mergeFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        try {
            return mergeFrom(new CodedInputStreamMicro(CodedInputStream.newInstance(data)));
        } catch (IOException e) {
            throw new InvalidProtocolBufferMicroException(e.getMessage());
        } catch (UncheckedIOException e) {
            throw new InvalidProtocolBufferMicroException(e.getCause().getMessage());
        }
    }
}
