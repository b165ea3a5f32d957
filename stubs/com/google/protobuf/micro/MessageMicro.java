// Stand-in for the protobuf-micro runtime: base class of all messages (real and obfuscated method names as bridges).
package com.google.protobuf.micro;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class MessageMicro {

    // Messages override one name of each pair; the other name hands on to it. A message that
    // overrides neither skips every field on read and writes nothing.
    public MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        return a(input);
    }

    public MessageMicro a(CodedInputStreamMicro input) {
        int tag;
        do {
            tag = input.readTag();
        } while (tag != 0 && input.skipField(tag));
        return this;
    }

    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        a(output);
    }

    public void a(CodedOutputStreamMicro output) throws IOException {
    }

    public int getCachedSize() {
        return a();
    }

    public int a() {
        return getSerializedSize();
    }

    public int getSerializedSize() {
        return b();
    }

    public int b() {
        return 0;
    }

    public byte[] toByteArray() {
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
            return mergeFrom(new b(CodedInputStream.newInstance(data)));
        } catch (IOException e) {
            throw new InvalidProtocolBufferMicroException(e.getMessage());
        } catch (UncheckedIOException e) {
            throw new InvalidProtocolBufferMicroException(e.getCause().getMessage());
        }
    }
}
