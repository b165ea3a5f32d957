/*
 * Wraps a single optional SourceBlock as field 51249284 of a protocol buffer message.
 * mergeFrom(input) reads that field, writeTo(output) writes it when hasSource is set, and
 * getSerializedSize() sizes it and stores the result for getCachedSize().
 */
package com.google.messages;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;

import java.io.IOException;

public final class SourceWrapper extends MessageMicro {
	private boolean hasSource;
	/**
	 * Stays null until tag 409994274 is read. hasSource, not a null check, decides whether it is
	 * written.
	 */
	private SourceBlock source = null;

	private int cachedSize = -1;

	@Override
	public MessageMicro mergeFrom(
			final CodedInputStreamMicro input) {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			// 51249284 * 8 + 2 = 409994274, pairing this case with the field number written in
			// writeTo(output) and counted in getSerializedSize().
			case 409994274:
				SourceBlock sourceBlock = new SourceBlock();
				input.readMessage(sourceBlock);

				if (sourceBlock == null) {
					throw new NullPointerException();
				}

				hasSource = true;
				source = sourceBlock;
				break;
			default:
				if (!input.skipField(tag)) {
					return this;
				}
				break;
			}

		}
	}

	@Override
	public void writeTo(final CodedOutputStreamMicro output) throws IOException {
		if (hasSource) {
			output.writeMessage(51249284, source);
		}
	}

	// Returns the cached size, computing it first if it is not known yet.
	@Override
	public int getCachedSize() {
		if (cachedSize < 0) {
			getSerializedSize();
		}
		return cachedSize;
	}

	@Override
	public int getSerializedSize() {
		int size = 0;
		// With no source the size is 0, and writeTo(output) writes no bytes.
		if (hasSource) {
			size += CodedOutputStreamMicro.computeMessageSize(51249284, source);
		}

		cachedSize = size;
		return size;
	}
}
