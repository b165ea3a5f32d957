// Stand-in for the protobuf-micro runtime: message writer and size helpers, handing on to protobuf-java's CodedOutputStream.
package com.google.protobuf.micro;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Writes each field straight into the caller's byte array through protobuf-java's
 * CodedOutputStream, so the array must already be sized to fit the message, such as by its
 * serialized size; writing past its end throws an IOException.
 */
public final class CodedOutputStreamMicro {

    private final CodedOutputStream output;

    CodedOutputStreamMicro(byte[] data) {
        this.output = CodedOutputStream.newInstance(data);
    }

    // The nested message's size must be known first: computeMessageSize, run by the enclosing
    // message's size pass, caches it.
    public void writeMessage(int field, MessageMicro value) throws IOException {
        output.writeTag(field, 2);
        output.writeUInt32NoTag(value.getCachedSize());
        value.writeTo(this);
    }

    public void writeString(int field, String value) throws IOException {
        output.writeString(field, value);
    }

    public void writeBool(int field, boolean value) throws IOException {
        output.writeBool(field, value);
    }

    public void writeInt32(int field, int value) throws IOException {
        output.writeInt32(field, value);
    }

    public void writeBytes(int field, ByteStringMicro value) throws IOException {
        output.writeBytes(field, value.bytes);
    }

    public void writeInt64(int field, long value) throws IOException {
        output.writeInt64(field, value);
    }

    public static int computeMessageSize(int field, MessageMicro value) {
        int size = value.getSerializedSize();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public static int computeStringSize(int field, String value) {
        return CodedOutputStream.computeStringSize(field, value);
    }

    public static int computeBoolSize(int field, boolean value) {
        return CodedOutputStream.computeBoolSize(field, value);
    }

    public static int computeBytesSize(int field, ByteStringMicro value) {
        return CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    public static int computeInt32Size(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int computeInt64Size(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }
}
